/*
 * init has an empty body, so calling it at any time does nothing.
 */
package com.lanreto.gb.utils;

/**
 * Starts the third-party SDKs that may run only after the user agreed to the privacy policy and
 * that have no starter of their own; App starts the X5 kernel and sharing itself, and no other
 * such SDK is in this program, so there is nothing else to start.
 */
public class ThirdPartyInit {

    public static void init() {
    }
}
