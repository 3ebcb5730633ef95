package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for the X5 web kernel's set-up (the kernel is a native download, not a registry
 * package): there is no X5 core here, so the pages run in the system web view, which is what the
 * real SDK reports (false) when its core can't be loaded.
 */
public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        // Both callbacks run at once on the caller's thread, before this returns; the SDK calls
        // them later, once its set-up ends.
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
