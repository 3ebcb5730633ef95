/*
 * Holds SDK-wide configuration in a lazily created singleton. init checks the context, app key and
 * secret, stores the optional channel and user id, then starts an AppInitializer request with the
 * application context. Getters expose the stored values to the rest of the SDK. destory releases
 * CoreManager and clears the singleton, so a later getInstance starts over with default values.
 */
package com.pc.android.core.api;

import android.app.Dialog;
import android.content.Context;

import com.pc.android.core.manager.CoreManager;
import com.pc.android.core.startup.AppInitializer;

/**
 * Pingcoo SDK Core<br/>
 *
 */
public final class Pingcoo {

    private static Pingcoo instance;

    private String mUserId = "0";
    private String mChannel = "";
    private Dialog mLoadPopDataDialog;
    private String mAppKey;
    private String mAppSecret;

    /**
     * Private so instances come only from getInstance.
     */
    private Pingcoo() {

    }

    public static Pingcoo getInstance() {
        if (instance == null) {
            synchronized (Pingcoo.class) {
                if (instance == null) {
                    instance = new Pingcoo();
                }
            }
        }
        return instance;
    }

    private void setAppKey(String key) {
        if (key == null) {
            throw new NullPointerException("app key may not be null");
        }
        mAppKey = key;
    }

    private void setAppSecret(String secret) {
        if (secret == null) {
            throw new NullPointerException("app secret may not be null");
        }
        mAppSecret = secret;
    }

    /**
     * Clearing the static instance means the next getInstance call builds a new object whose key,
     * secret, channel and user id must be set again through init.
     */
    public void destory() {
        CoreManager.getInstance().release();
        instance = null;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getAppSecret() {
        return mAppSecret;
    }

    public String getChannel() {
        return mChannel;
    }

    public Dialog getLoadPopDataDialog() {
        return mLoadPopDataDialog;
    }

    public String getUserId() {
        return mUserId;
    }

    /**
     * The key and secret are required and throw if null. A null channel or user id keeps the value
     * already held, so a repeat init can update just the required fields.
     */
    public void init(final Context context, final String appKey, final String appSecret, final String channel, final String userId) {
        if (context == null) {
            throw new IllegalArgumentException("context may not be null");
        }
        setAppKey(appKey);
        setAppSecret(appSecret);
        if (channel != null) {
            mChannel = channel;
        }
        if (userId != null) {
            mUserId = userId;
        }
        // The application context is passed instead of the caller's context, so the request holds
        // no reference to a short-lived activity.
        new AppInitializer(context.getApplicationContext(), null).createRequest().execute();
    }

    public void setLoadPopDataDialog(final Dialog loadPopDataDialog) {
        mLoadPopDataDialog = loadPopDataDialog;
    }

}
