/*
 * One Gson with default settings serves every conversion, and a Gson instance can be shared across
 * threads.
 */
package com.lanreto.networklib.gson;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {

  private static final Gson sGson = new Gson();

  public static String toJson(Object object) {
    return sGson.toJson(object);
  }

  public static <T> T fromJson(String json, Type type) {
    return sGson.fromJson(json, type);
  }
}
