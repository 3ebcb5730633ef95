package com.pc.android.core.util;

import android.app.ActivityManager;
import android.content.Context;

/** Stand-in for the Pingcoo SDK's service check: whether the app's service of that class runs. */
public class ServiceUtil {

    public static boolean isServiceRunning(Context context, Class<?> service) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (service.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
