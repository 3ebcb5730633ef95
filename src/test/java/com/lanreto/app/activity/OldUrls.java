package com.lanreto.app.activity;

import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttpBean;
import com.rl01.lib.http.HttpUtil;

import replacement.ReplacementServer;
import replacement.TestServer;

/**
 * Starts the replacement server and loads the older version's URL table from it, as StartActivity
 * does when the program starts (until StartActivity is in the build, the tests of the older
 * screens that talk to the server call this after OldApp.start).
 */
class OldUrls {

    static ReplacementServer load() {
        ReplacementServer server = TestServer.start();
        MyHttpBean bean = new MyHttpBean();
        bean.setIsGsonUsed(true);
        bean.setBaseUrl(HttpConstants.getConfigUrl());
        HttpUtil.excute(bean);
        HttpConstants.set(bean.getResponseGson().getAsJsonObject("dataList").getAsJsonObject("getSeverUrl"));
        return server;
    }
}
