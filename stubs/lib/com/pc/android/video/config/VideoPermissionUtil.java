package com.pc.android.video.config;

import android.content.Context;

/**
 * Stand-in for the Pingcoo SDK's video permission (what Pingcoo's servers allow the app key):
 * playing is allowed, and the back key is left to the player's screen unless asked for.
 */
public class VideoPermissionUtil {
    public static boolean interceptBackKey = false;

    public static boolean isAllowed(Context context) {
        return true;
    }

    public static void clear() {
        interceptBackKey = false;
    }
}
