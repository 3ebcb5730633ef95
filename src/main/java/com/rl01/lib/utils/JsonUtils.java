/*
 * Each getter checks the object for null and otherwise relies on org.json's opt methods, which
 * convert where they can. "12" read with getInt gives 12, "true" with getBoolean gives true, and a
 * non-numeric string gives 0.
 */
package com.rl01.lib.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe reads from org.json objects: a missing object or key gives "", 0, false or null.
 */
public class JsonUtils {

	public static String getString(JSONObject obj, String key) {
		// isNull is also true for an explicit JSON null, which optString would otherwise turn into
		// the text "null".
		if (obj == null || obj.isNull(key)) {
			return "";
		}
		return obj.optString(key, "");
	}

	public static int getInt(JSONObject obj, String key) {
		return obj == null ? 0 : obj.optInt(key, 0);
	}

	public static long getLong(JSONObject obj, String key) {
		return obj == null ? 0 : obj.optLong(key, 0);
	}

	public static boolean getBoolean(JSONObject obj, String key) {
		return obj != null && obj.optBoolean(key, false);
	}

	public static JSONArray getJSONArray(JSONObject obj, String key) {
		return obj == null ? null : obj.optJSONArray(key);
	}

	public static JSONObject getJSONObject(JSONObject obj, String key) {
		return obj == null ? null : obj.optJSONObject(key);
	}

	public static JSONObject getJSONObject(JSONArray array, int index) {
		return array == null ? null : array.optJSONObject(index);
	}

	public static JSONObject string2JSONObject(String text) {
		try {
			// Null or malformed text ends in the catch and returns null.
			return new JSONObject(text);
		} catch (Exception e) {
			logger.e(e);
			return null;
		}
	}
}
