/*
 * Formats the current moment in the device's default time zone, with Locale.US digits.
 */
package com.dalrevex.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
	/** 当前时间, 如 2014-05-20 13:14:00 */
	public static String getCurrentDateTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}
}
