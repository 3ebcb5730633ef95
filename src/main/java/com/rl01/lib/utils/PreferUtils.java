/*
 * A lazily created singleton over one private preferences file named after the package plus
 * "__prefer". BaseApplication must be attached before first use. Both getters return "" for a
 * value that isn't stored.
 */
package com.rl01.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rl01.lib.BaseApplication;

/**
 * The library's stored values: the token that the server hands out in the X-TOKEN header and the
 * user id.
 */
public class PreferUtils {
	private static PreferUtils prefer;
	private final SharedPreferences settings;

	private PreferUtils() {
		settings = BaseApplication.getInstance().getSharedPreferences(BaseApplication.getPackName() + "__prefer", Context.MODE_PRIVATE);
	}

	public static PreferUtils getInstance() {
		if (prefer == null) {
			prefer = new PreferUtils();
		}
		return prefer;
	}

	public String getToken() {
		return settings.getString("token", "");
	}

	public void storeToken(String token) {
		// commit writes synchronously on the calling thread. A null token removes the key, so it
		// reads back as "".
		settings.edit().putString("token", token).commit();
	}

	public String getUserId() {
		return settings.getString("userId", "");
	}
}
