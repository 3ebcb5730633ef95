/*
 * Wraps android.util.Log under one fixed tag, turning any value into text with String.valueOf.
 */
package com.rl01.lib.utils;

import android.util.Log;

/**
 * The library's log: any value, Throwables with their stack trace.
 */
public class logger {
	private static final String TAG = "rl01";

	public static void e(Object msg) {
		if (msg instanceof Throwable) {
			// getMessage may be null; String.valueOf then logs the text "null".
			Log.e(TAG, String.valueOf(((Throwable) msg).getMessage()), (Throwable) msg);
		} else if (msg instanceof Object[]) {
			// Arrays are printed element by element, not as type and hash.
			Log.e(TAG, java.util.Arrays.toString((Object[]) msg));
		} else {
			Log.e(TAG, String.valueOf(msg));
		}
	}

	public static void i(Object msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void d(Object msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
