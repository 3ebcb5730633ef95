/*
 * Builds the OkHttp headers for requests from device, app and login state read fresh on each call.
 * A new Headers value therefore has to be built per request to carry the current token and
 * timestamp.
 */
package com.lanreto.gb.utils;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.lanreto.gb.UserManager;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

public class HttpHeaderUtils {
    public static Headers buildHeaders(){
        Headers.Builder builder = new Headers.Builder();
        // The values come from a HashMap, so the header order is not the order in which they were
        // put.
        for (Map.Entry<String, String> entry : createCommonParams().entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    private static Map<String, String> createCommonParams() {
        Map<String, String> map = new HashMap<>();
        map.put("X-UA", Build.MODEL);
        map.put("X-SYSTEM", Build.VERSION.RELEASE);
        map.put("X-VERSION", "1");
        map.put("X-CLIENT-TYPE", "Android");
        map.put("X-VERSION-CODE", AppUtils.getAppVersionCode() + "");
        // Logged-out users get an empty TOKEN and USERID; OkHttp's Headers.Builder rejects null
        // values, so a logged-in user's token and id must be non-null.
        map.put("TOKEN", UserManager.isLoggedIn() ? UserManager.getCurrentUser().getToken() : "");
        map.put("USERID", UserManager.isLoggedIn() ? UserManager.getCurrentUser().getId() : "");
        map.put("X-PHONE", "");
        map.put("X-SYSTEMTIME", System.currentTimeMillis() + "");
        map.put("X-SIGN", "");
        return map;
    }
}
