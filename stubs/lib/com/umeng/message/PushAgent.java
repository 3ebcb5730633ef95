package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Umeng push SDK (not served by a registry): no message ever arrives. It keeps
 * whether push is on and hands out a device token of its own, made once and kept.
 */
public class PushAgent {
    private static PushAgent instance;
    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Called by each started screen; the real SDK counts app starts with it. */
    public void onAppStart() {
    }

    public void enable() {
        prefs.edit().putBoolean("enabled", true).apply();
    }

    public void enable(IUmengRegisterCallback callback) {
        enable();
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        if (callback != null) {
            callback.onRegistered(token);
        }
    }

    public void disable() {
        prefs.edit().putBoolean("enabled", false).apply();
    }
}
