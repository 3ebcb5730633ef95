/*
 * Keeps the logged-in user in a static field and copies it to preferences as JSON under
 * PrefKeys.USER_INFO. Every load or save also rebuilds the network library's headers, so requests
 * follow the current user.
 */
package com.lanreto.gb;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lanreto.gb.mvp.model.entity.LoginUserInfo;
import com.lanreto.gb.utils.HttpHeaderUtils;
import com.lanreto.networklib.NetWorkLib;

public class UserManager {
    private static LoginUserInfo currentUser;

    public static LoginUserInfo getCurrentUser() {
        return currentUser;
    }

    public static boolean isLoggedIn() {
        // Being logged in means only that a user object is held; nothing else is checked.
        return currentUser != null;
    }

    public static void loadUserInfo() {
        currentUser = GsonUtils.fromJson(SPUtils.getInstance().getString(PrefKeys.USER_INFO), LoginUserInfo.class);
        NetWorkLib.setHeaders(HttpHeaderUtils.buildHeaders());
    }

    public static void saveUserInfo(LoginUserInfo userInfo) {
        currentUser = userInfo;
        SPUtils.getInstance().put(PrefKeys.USER_INFO, GsonUtils.toJson(currentUser));
        NetWorkLib.setHeaders(HttpHeaderUtils.buildHeaders());
    }
}
