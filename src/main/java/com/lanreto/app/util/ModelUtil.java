/*
 * Turns a Gson JsonObject into an instance of the given class, using a new Gson for each call.
 */
package com.lanreto.app.util;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class ModelUtil {

	/**
	 * The object of the class whose fields the JSON's keys name.
	 */
	public static Object jsonToModel(JsonObject json, Class<?> clazz) {
		return new Gson().fromJson(json, clazz);
	}
}
