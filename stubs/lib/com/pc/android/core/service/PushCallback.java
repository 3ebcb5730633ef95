package com.pc.android.core.service;

/**
 * Stand-in for the Pingcoo SDK's push callback of the service that shows a message: the message's
 * notification is all that the service shows.
 */
public class PushCallback {

    public PushCallback(PingCooService service) {
    }
}
