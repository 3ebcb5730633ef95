/*
 * Hashes the package's first signing certificate with the named digest algorithm and writes the
 * result as lowercase hex.
 */
package com.lanreto.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class SignatureUtil {

	/**
	 * The digest (e.g. "MD5") of the program's signing certificate, as hex; "" when it can't be read.
	 */
	public static String get(Context context, String algorithm) {
		try {
			Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			if (signatures == null || signatures.length == 0) {
				return "";
			}
			byte[] digest = MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Each byte becomes two hex digits, so a 16-byte MD5 digest gives 32 characters.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
