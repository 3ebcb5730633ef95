package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's start (not served by a registry; its map needs native code):
 * there is no engine to start.
 */
public class SDKInitializer {

    /**
     * Does nothing, unlike Baidu's, which starts its map engine.
     */
    public static void initialize(Context context) {
    }
}
