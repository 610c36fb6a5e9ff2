// A small working replacement of xUtils 2 (com.lidroid.xutils), which no registry serves:
// logging through android.util.Log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	public static void d(String content) {
		Log.d("xUtils", content);
	}
}
