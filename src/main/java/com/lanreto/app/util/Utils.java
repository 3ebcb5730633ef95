/*
 * Base64-encodes the text through the app's alipay Base64 helper.
 */
package com.lanreto.app.util;

import com.lanreto.app.alipay.Base64;

public class Utils {

	public static String getBASE64(String text) {
		return Base64.encodeUTF8(text);
	}
}
