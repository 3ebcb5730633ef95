package com.pc.android.core.manager;

/**
 * Stand-in for the Pingcoo SDK's core manager (the SDK is not served by a registry): the SDK keeps
 * no connections or caches here, so there is nothing to release.
 */
public class CoreManager {
    private static final CoreManager instance = new CoreManager();

    public static CoreManager getInstance() {
        return instance;
    }

    public void release() {
    }
}
