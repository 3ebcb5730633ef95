package com.umeng.message;

/**
 * Stand-in for the Umeng push SDK's registration callback (not served by a registry).
 */
public interface IUmengRegisterCallback {

    /** Receives the device token once the device is registered for push. */
    void onRegistered(String registrationId);
}
