package com.pc.android.core.service;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Pingcoo service's handler: the service's messages run on the main thread.
 */
public class PingCooHandler extends Handler {

    public PingCooHandler(PingCooService service) {
        super(Looper.getMainLooper());
    }
}
