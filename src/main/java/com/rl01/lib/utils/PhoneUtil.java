/*
 * Reads the display size from the resources' metrics, which follow the current orientation. The
 * same phone gives "1080*1920" upright and "1920*1080" turned. manufacturer returns the build's
 * maker string.
 */
package com.rl01.lib.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class PhoneUtil {

	/**
	 * The screen's size in pixels, "width*height".
	 */
	public static String getPhoneDisplay(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	public static String manufacturer() {
		return Build.MANUFACTURER;
	}
}
