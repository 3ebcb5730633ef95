/*
 * Hands the installation of the APK at the given path to the library's FileUtils.
 */
package com.lanreto.app.util;

import android.content.Context;

import com.rl01.lib.utils.FileUtils;

public class ApkInstallUtil {

	public static void install(Context context, String path) {
		FileUtils.installAPK(path, context);
	}
}
