package com.rl01.lib.cache;

import android.net.Uri;

public class IResolver {

    private Uri contentUri;

    public IResolver() {

    }

    public Uri getContetnUri(String tableName) {
        // The instance caches the first URI built, so later calls return it whatever tableName
        // they pass.
        if (contentUri == null) {
            contentUri = Uri.parse("content://" + DBModel.getInstacne().getDbAuthority() + "/" + tableName);
        }
        return contentUri;
    }

    public static Uri getContetnUriStatic(String tableName) {
        return Uri.parse("content://" + DBModel.getInstacne().getDbAuthority() + "/" + tableName);
    }

}
