/*
 * Null-tolerant text checks: notNull negates isNull, and nullToString turns null into empty text.
 */
package com.rl01.lib.utils;

public class StringUtils {

	/**
	 * True for null, empty text and the text "null".
	 */
	public static boolean isNull(String str) {
		// Whitespace-only text counts as empty, but "NULL" or " null" do not match.
		return str == null || str.trim().length() == 0 || "null".equals(str);
	}

	public static boolean notNull(String str) {
		return !isNull(str);
	}

	public static String nullToString(String str) {
		return str == null ? "" : str;
	}
}
