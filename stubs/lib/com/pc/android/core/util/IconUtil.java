package com.pc.android.core.util;

import android.content.Context;

/** Stand-in for the Pingcoo SDK's icon lookup: the app's own icon (0 when it has none). */
public class IconUtil {

    public static int getAppIcon(Context context) {
        return context.getApplicationInfo().icon;
    }
}
