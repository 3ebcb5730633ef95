package com.pc.android.video.config;

import android.content.Context;

import com.pc.android.core.startup.AppInitializer;

/**
 * Stand-in for the Pingcoo SDK's video permission (what Pingcoo's licence server allows the app
 * key at the SDK's start-up, AppInitializer): playing is allowed only as that start-up granted,
 * which is never; the back key is left to the player's screen unless asked for.
 */
public class VideoPermissionUtil {
    public static boolean interceptBackKey = false;

    public static boolean isAllowed(Context context) {
        return AppInitializer.isGranted();
    }

    public static void clear() {
        interceptBackKey = false;
    }
}
