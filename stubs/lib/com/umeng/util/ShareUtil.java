package com.umeng.util;

import android.app.Application;

/**
 * Stand-in for the Umeng share wrapper (a share and sign-in service is not rebuilt here): it keeps
 * the application it was started with; nothing in the program shares through it yet.
 */
public class ShareUtil {

    private static final ShareUtil INSTANCE = new ShareUtil();
    private Application application;

    public static ShareUtil getInstance() {
        return INSTANCE;
    }

    public void initShare(Application application) {
        this.application = application;
    }
}
