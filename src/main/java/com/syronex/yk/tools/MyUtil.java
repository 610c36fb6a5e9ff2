/*
 * Small static helpers: date parts and a formatted timestamp from the device clock in the default
 * time zone, and a check for a null or empty string.
 */
package com.syronex.yk.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyUtil {

	/** 今天的年、月(1-12)或日, field 为 "YEAR"、"MONTH" 或 "DAY_OF_MONTH" */
	public static String StringData(String field) {
		Calendar c = Calendar.getInstance();
		if ("YEAR".equals(field)) {
			return String.valueOf(c.get(Calendar.YEAR));
		} else if ("MONTH".equals(field)) {
			// Calendar months start at 0, hence the plus one: January gives "1".
			return String.valueOf(c.get(Calendar.MONTH) + 1);
		} else {
			// Any other field, including null, gives the day of the month.
			return String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		}
	}

	/** null 或 "" 时为 true */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** 当前时间(毫秒) */
	public static long getTimel() {
		return System.currentTimeMillis();
	}

	/** 把毫秒时间转成 "yyyy-MM-dd HH:mm:ss" */
	public static String getCurrentTime(long time) {
		// A new formatter is made on each call, so no instance is shared between threads; it uses
		// the default locale and time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
	}
}
