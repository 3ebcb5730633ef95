/*
 * Lazily created singleton over a SharedPreferences file named after the package plus
 * "__httpurlstore". It keeps request URLs by key and one boolean init flag. Everything is reached
 * through static methods.
 */
package com.rl01.lib.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.rl01.lib.BaseApplication;

public class HttpUrlStore {
	private static HttpUrlStore prefer = null;
	private SharedPreferences settings;
	
	private HttpUrlStore() {
		settings = BaseApplication.getInstance().getSharedPreferences(BaseApplication.getPackName() + "__httpurlstore", Context.MODE_APPEND);
	}
	
	private static HttpUrlStore getInstance(Context mContext) {
		if (prefer == null) {
			prefer = new HttpUrlStore();
		}
		return prefer;
	}
	
	private static HttpUrlStore getInstance() {
		return getInstance(BaseApplication.getInstance());
	}
	
	public static void store(String key, String url) {
		SharedPreferences.Editor editor = getInstance().settings.edit();
		// For example, key "login" is stored as "http_login_url".
		editor.putString("http_" + key + "_url", url);
		// commit writes synchronously and returns only after the write completes.
		editor.commit();
	}
	
	public static String get(String key) {
		// A key that was never stored reads as an empty string.
		return getInstance().settings.getString("http_" + key + "_url", "");
	}
	
	public static void storeUrlInitState(boolean isSuccess) {
		SharedPreferences.Editor editor = getInstance().settings.edit();
		editor.putBoolean("http_init_state_url", isSuccess);
		editor.commit();
	}
	
	public static boolean getUrlInitState() {
		// Reads false until storeUrlInitState has been called.
		return getInstance().settings.getBoolean("http_init_state_url", false);
	}
}
