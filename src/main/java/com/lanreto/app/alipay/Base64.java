/*
 * encode returns null for null input, and encodeUTF8 turns text into UTF-8 bytes before passing
 * them to encode.
 */
package com.lanreto.app.alipay;

import java.io.UnsupportedEncodingException;

/**
 * Base64 without line breaks, since the text is also put into URLs.
 */
public final class Base64 {

	public static String encode(byte[] binaryData) {
		if (binaryData == null) {
			return null;
		}
		return android.util.Base64.encodeToString(binaryData, android.util.Base64.NO_WRAP);
	}

	public static String encodeUTF8(String text) {
		try {
			return encode(text.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
