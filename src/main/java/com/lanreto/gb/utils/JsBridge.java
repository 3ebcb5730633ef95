/*
 * Connects a WebView page to the app: callJs passes a string into the page's appCall function,
 * while the annotated methods let page script open the ask-price screen, read the logged-in user
 * as JSON and show toasts.
 */
package com.lanreto.gb.utils;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.lanreto.gb.UserManager;
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity;
import com.lanreto.gb.mvp.view.activity.AskPriceActivity;
import com.lanreto.networklib.gson.GsonUtils;
import com.tencent.smtt.sdk.WebView;

public class JsBridge {

    private WebView webView;
    private Activity activity;

    public JsBridge(Activity activity, WebView webView) {
        this.webView = webView;
        this.activity = activity;
    }

    public void callJs(String string) {
        String url = "javascript:appCall(\"" + string + "\")";
        webView.loadUrl(url);
    }

    @JavascriptInterface
    public void askPrice(String modelName) {
        // The model name is posted on RxBus as a CarModelEntity with only catalogname set, before
        // the ask-price screen is started.
        CarModelEntity carModelEntity = new CarModelEntity();
        carModelEntity.catalogname = modelName;
        RxBus.INSTANCE.postSignal(carModelEntity);
        AskPriceActivity.Companion.start(activity);
    }

    @JavascriptInterface
    public String getUserInfo() {
        // Stays empty unless a user is logged in, so page script sees empty text when nobody is
        // signed in.
        String userInfoJson = "";
        if (UserManager.isLoggedIn()) {
            userInfoJson = GsonUtils.toJson(UserManager.getCurrentUser());
        }
        return userInfoJson;
    }

    @JavascriptInterface
    public void showToast(String string) {
        Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
    }
}
