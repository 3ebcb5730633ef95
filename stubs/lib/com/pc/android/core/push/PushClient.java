package com.pc.android.core.push;

/**
 * Stand-in for the Pingcoo SDK's push client (push is not rebuilt here): it never connects, so no
 * message ever arrives.
 */
public class PushClient {
    private static PushClient instance;

    public static synchronized PushClient getInstance() {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void release() {
        instance = null;
    }
}
