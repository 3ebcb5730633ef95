package com.lanreto.app.util;

public class RegexUtil {

	/**
	 * A mainland mobile number: 11 digits starting 13, 15, 17 or 18.
	 */
	public static boolean isMobile(String text) {
		return text != null && text.matches("[1][3758]\\d{9}");
	}
}
