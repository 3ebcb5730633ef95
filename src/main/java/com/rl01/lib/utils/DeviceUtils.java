/*
 * Every method except isTablet goes through BaseApplication's static instance, so the application
 * must be attached first. Version lookups go through packageInfo, which logs a failure and returns
 * null. The getters then fall back to "0" and an empty name.
 */
package com.rl01.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import com.rl01.lib.BaseApplication;

/**
 * Values of this device and of the program that requests send in their headers.
 */
public class DeviceUtils {

	/**
	 * The device's id (ANDROID_ID).
	 */
	public static String sn() {
		return StringUtils.nullToString(Settings.Secure.getString(BaseApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID));
	}

	public static boolean isTablet(Context context) {
		// Masks the screen-size bits of screenLayout: large and xlarge count as a tablet, small
		// and normal do not.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static String getOSVersion() {
		// The user-visible release string, e.g. "9", not the API level.
		return Build.VERSION.RELEASE;
	}

	public static String getAppVersionCode() {
		PackageInfo info = packageInfo();
		return info == null ? "0" : String.valueOf(info.versionCode);
	}

	public static String getAppVersionName() {
		PackageInfo info = packageInfo();
		return info == null ? "" : StringUtils.nullToString(info.versionName);
	}

	private static PackageInfo packageInfo() {
		try {
			Context cxt = BaseApplication.getInstance();
			return cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), 0);
		} catch (Exception e) {
			logger.e(e);
			return null;
		}
	}
}
