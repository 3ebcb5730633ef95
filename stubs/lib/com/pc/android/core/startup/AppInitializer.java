package com.pc.android.core.startup;

import android.content.Context;

import com.pc.android.core.api.BaseListener;

/**
 * Stand-in for the Pingcoo SDK's start-up request, which registers the app key with Pingcoo's
 * servers (not to be had): the key and secret stay where Pingcoo.init keeps them, and the request
 * has nothing to send.
 */
public class AppInitializer {

    public AppInitializer(Context context, BaseListener listener) {
    }

    public AppInitializer createRequest() {
        return this;
    }

    public void execute() {
    }
}
