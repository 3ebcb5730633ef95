package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK's platforms (not served by a registry).
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN, SINA;

    /** The platform of a name that toString gave, null for none. */
    public static SHARE_MEDIA convertToEmun(String name) {
        for (SHARE_MEDIA media : values()) {
            if (media.toString().equals(name)) {
                return media;
            }
        }
        return null;
    }
}
