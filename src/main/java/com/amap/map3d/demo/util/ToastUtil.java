/*
 * Shows a message in a long-duration toast for the given context.
 */
package com.amap.map3d.demo.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void show(Context context, String info) {
		Toast.makeText(context, info, Toast.LENGTH_LONG).show();
	}
}
