package com.pc.android.core.startup;

import android.content.Context;

import com.pc.android.core.api.BaseListener;

/**
 * Stand-in for the Pingcoo SDK's start-up request, which registers the app key with Pingcoo's
 * licence server (not to be had): the key and secret stay where Pingcoo.init keeps them, and the
 * licence server always refuses, so the start-up grants nothing.
 */
public class AppInitializer {

    public AppInitializer(Context context, BaseListener listener) {
    }

    public AppInitializer createRequest() {
        return this;
    }

    public void execute() {
    }

    /** What the licence server granted the app key at start-up: never anything. */
    public static boolean isGranted() {
        return false;
    }
}
