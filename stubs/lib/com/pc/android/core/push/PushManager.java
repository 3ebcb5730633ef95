package com.pc.android.core.push;

import com.pc.android.core.service.PushCallback;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Pingcoo SDK's push handling: a message is handled once.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();
    private final Set<Integer> handled = new HashSet<>();

    public static PushManager getInstance() {
        return instance;
    }

    public synchronized boolean shouldHandle(PushMessage message) {
        return !handled.contains(message.getId());
    }

    public synchronized void handle(PushMessage message, PushCallback callback) {
        handled.add(message.getId());
    }
}
