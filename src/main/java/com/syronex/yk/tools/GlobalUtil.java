/*
 * Starts an activity by class, with or without extras, and sets the enter and exit animations for
 * that switch.
 */
package com.syronex.yk.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts a screen with an enter and an exit animation.
 */
public class GlobalUtil {

	public static void startActivity(Activity activity, Class<?> cls, int enterAnim, int exitAnim) {
		// Delegates with no extras.
		startActivity(activity, cls, null, enterAnim, exitAnim);
	}

	public static void startActivity(Activity activity, Class<?> cls, Bundle bundle, int enterAnim, int exitAnim) {
		Intent intent = new Intent(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
		// overridePendingTransition has to come right after startActivity to apply to that switch.
		activity.overridePendingTransition(enterAnim, exitAnim);
	}
}
