/*
 * Reads and writes single typed values in one private SharedPreferences file, fetching it from the
 * given context on every call. Getters return defValue when the key is absent and throw
 * ClassCastException when the key holds another type. Writes use apply, which updates memory at
 * once and saves to disk in the background without reporting failure.
 */
package com.lanreto.gb.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpUtils {

    private SpUtils() {
    }

    /**
     * Every getter and setter shares this file name and mode; changing it would leave values saved
     * under the old name unread.
     */
    private static final String PREF_NAME = "ncofig";
    private static final int MODE = Context.MODE_PRIVATE;


    /**
     * defValue is unboxed, so it must not be null.
     */
    public static boolean getBoolean(Context context, String key, Boolean defValue) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, MODE);
        return pref.getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, MODE);
        return pref.getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, MODE);
        return pref.getLong(key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, MODE);
        return pref.getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Passing a null value removes the key.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, MODE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
