package com.lanreto.app.activity;

import com.rl01.lib.BaseApplication;

import org.robolectric.RuntimeEnvironment;

/**
 * Sets the statics of the older version's library as the program's application does once it
 * extends BaseApplication (through CheApplication); until then the tests of the older screens
 * call this first.
 */
public class OldApp {

    public static void start() {
        new BaseApplication() {
            {
                attachBaseContext(RuntimeEnvironment.getApplication());
                onCreate();
            }
        };
    }
}
