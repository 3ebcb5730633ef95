package com.xiyuan.umeng.util;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng sign-in and share wrapper (not served by a registry). Sign-in answers
 * with the account that a test gives through giveAccount, or a run through the system properties
 * umeng.PLATFORM.KEY (e.g. -Dumeng.QQ.uid=1 -Dumeng.QQ.screen_name=Li); with no account the
 * sign-in is cancelled and the listener hears nothing. Sharing opens the system's share sheet.
 */
public class UMengUtil {
    private static final Map<SHARE_MEDIA, Map<String, String>> accounts = new HashMap<>();
    private static UMengUtil instance;

    private Activity activity;
    private AuthListener listener;

    public static abstract class AuthListener {
        /** The platform's authorization: uid and openid. */
        public abstract void afterAuthSuccess(SHARE_MEDIA platform, Map<String, String> data);

        /** The platform's profile of the signed-in user. */
        public abstract void afterGetProfile(SHARE_MEDIA platform, Map<String, String> data);
    }

    /** The account that sign-in on this platform answers with; null takes it away. */
    public static void giveAccount(SHARE_MEDIA platform, Map<String, String> account) {
        if (account == null) {
            accounts.remove(platform);
        } else {
            accounts.put(platform, new HashMap<>(account));
        }
    }

    public static void initPlatformsConfig() {
        for (SHARE_MEDIA platform : SHARE_MEDIA.values()) {
            String prefix = "umeng." + platform + ".";
            Map<String, String> account = new HashMap<>();
            for (String name : System.getProperties().stringPropertyNames()) {
                if (name.startsWith(prefix)) {
                    account.put(name.substring(prefix.length()), System.getProperty(name));
                }
            }
            if (!account.isEmpty()) {
                giveAccount(platform, account);
            }
        }
    }

    public static UMengUtil getInstance(Activity activity) {
        if (instance == null) {
            instance = new UMengUtil();
        }
        if (instance.activity != activity) {
            instance.activity = activity;
            instance.listener = null;
        }
        return instance;
    }

    public void setMyAuthListener(AuthListener listener) {
        this.listener = listener;
    }

    public void login(SHARE_MEDIA platform) {
        Map<String, String> account = accounts.get(platform);
        if (account == null) {
            Log.i("UMengUtil", "sign-in with " + platform + " cancelled: no account given");
            return;
        }
        if (listener != null) {
            listener.afterAuthSuccess(platform, new HashMap<>(account));
        }
    }

    public void getPlatformInfo(SHARE_MEDIA platform) {
        Map<String, String> account = accounts.get(platform);
        if (listener != null) {
            listener.afterGetProfile(platform, account == null ? null : new HashMap<>(account));
        }
    }

    /** Signing out of a platform forgets nothing here: the given account stays for the next sign-in. */
    public void logout(SHARE_MEDIA platform) {
        Log.i("UMengUtil", "signed out of " + platform);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void openShare(String title, String content, String imgUrl, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, content + (url == null || url.isEmpty() ? "" : " " + url));
        activity.startActivity(Intent.createChooser(send, title));
    }
}
