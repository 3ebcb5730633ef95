/*
 * Caches the network state in statics. The two getters read it lazily the first time they are
 * called once the application exists. After that, only an explicit getNetworkInfo call refreshes
 * it, so a caller that needs current values must call that method itself.
 */
package com.rl01.lib.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.rl01.lib.BaseApplication;

/**
 * The network state that requests and downloads check: whether there is a connection, and its
 * kind: "0" none, "1" wifi, "2" 2G, "3" 3G, "4" 4G or faster. Read when first asked for (the
 * download queue may run before any request), then kept until getNetworkInfo reads it again.
 */
public class HttpConfig {
	private static boolean IS_CONNECTED = false;
	private static String NET_TYPE = "0";
	private static boolean read = false;

	public static boolean getIS_CONNECTED() {
		// Before the application is attached no read happens, and the defaults (not connected,
		// "0") are returned. read stays false, so a later call tries again.
		if (!read && BaseApplication.getInstance() != null) {
			getNetworkInfo(BaseApplication.getInstance());
		}
		return IS_CONNECTED;
	}

	public static String getNET_TYPE() {
		if (!read && BaseApplication.getInstance() != null) {
			getNetworkInfo(BaseApplication.getInstance());
		}
		return NET_TYPE;
	}

	/**
	 * Reads the current connection, keeps it and returns its kind.
	 */
	public static String getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Set before classifying, so even a lookup that finds no service or no active network
		// counts as read and stops the getters from reading again.
		read = true;
		if (info == null || !info.isConnected()) {
			IS_CONNECTED = false;
			NET_TYPE = "0";
		} else {
			IS_CONNECTED = true;
			// Every non-mobile connection, ethernet and bluetooth included, counts as "1".
			if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
				NET_TYPE = "1";
			} else {
				switch (info.getSubtype()) {
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
						NET_TYPE = "2";
						break;
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						NET_TYPE = "3";
						break;
					// Any subtype not listed above, including LTE, NR and NETWORK_TYPE_UNKNOWN,
					// lands here as "4".
					default:
						NET_TYPE = "4";
						break;
				}
			}
		}
		return NET_TYPE;
	}
}
