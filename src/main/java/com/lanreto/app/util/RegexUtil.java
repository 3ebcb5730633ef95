/*
 * Checks text against a mobile-number pattern, and null gives false.
 */
package com.lanreto.app.util;

public class RegexUtil {

	/**
	 * A mainland mobile number: 11 digits starting 13 to 19.
	 */
	public static boolean isMobile(String text) {
		// matches needs the whole string to fit the pattern, so spaces or a prefix make it fail.
		return text != null && text.matches("[1][3-9]\\d{9}");
	}
}
