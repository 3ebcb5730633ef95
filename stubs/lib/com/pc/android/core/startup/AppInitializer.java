package com.pc.android.core.startup;

import android.content.Context;

import com.pc.android.core.api.BaseListener;

/**
 * Stand-in for the Pingcoo SDK's start-up request, which registers the app key with Pingcoo's
 * licence server (not to be had): the key and secret stay where Pingcoo.init keeps them, and the
 * licence server always refuses, so the start-up grants nothing and its listener hears the failure.
 */
public class AppInitializer {

    /** What the licence server granted the app key at start-up: never anything. */
    private static boolean granted = false;

    private final BaseListener listener;

    public AppInitializer(Context context, BaseListener listener) {
        this.listener = listener;
    }

    public AppInitializer createRequest() {
        return this;
    }

    public void execute() {
        granted = false;
        if (listener != null) {
            listener.onFailed(-1);
        }
    }

    public static boolean isGranted() {
        return granted;
    }
}
