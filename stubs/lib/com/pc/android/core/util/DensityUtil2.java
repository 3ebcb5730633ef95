package com.pc.android.core.util;

import android.content.Context;

/** Stand-in for the Pingcoo SDK's dp to px. */
public class DensityUtil2 {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
