/*
 * Sends debug and error lines to Android's log, all under one tag.
 */
package com.dalrevex.sdk.utils;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "DorreLor";

	public static void logDebug(String msg) {
		Log.d(TAG, msg);
	}

	public static void logError(String msg) {
		Log.e(TAG, msg);
	}
}
