/*
 * Shows one dealer news article in a WebView and lets the user call or share. init reads the news
 * id, dealer id and phone from the intent and posts a Base64-encoded JSON body. The task stores
 * the reply's distributorDetailUrl in url, and the success callback loads that address. The same
 * url field is the share link, while the share text and image come from intent extras set by the
 * list screen. Back steps through the WebView's history before it closes the screen.
 */
package com.lanreto.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.lanreto.app.alipay.Base64;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.util.CallUtil;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.JsonUtils;
import com.rl01.lib.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DealerNewsDetailActivity extends TopActivity implements View.OnClickListener {

    private String newsId;
    private String dealerId;
    private String dealerName;
    private String dealerPhone;
    private WebView webView;
    private HsgbTextView call;
    /**
     * Holds a starting value until the detail reply replaces it. getShareUrl and onRightClick read
     * whatever url holds at the time.
     */
    private String url = "http://m.carnews.example/";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dealer_news_detail);
        Intent intent = getIntent();
        dealerName = intent.getStringExtra("dealername");
        setMyTitle(dealerName);
        setRightButtonVisible();

        webView = (WebView) findViewById(R.id.web_view);
        call = (HsgbTextView) findViewById(R.id.call);
        call.setOnClickListener(this);
        // The loading indicator stays up from the start to the finish of each page load, including
        // links followed inside the WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
            }
        });
        webView.getSettings().setUserAgentString("User-Agent");
        webView.getSettings().setJavaScriptEnabled(true);

        /**如果是4.4以上，就使用缓存*/
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and above, a cached copy is used whenever one exists, even an expired one,
            // and the network is used only otherwise.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Runs last because the request's success callback calls webView.loadUrl, which needs the
        // WebView set up.
        init();
    }

    public void init() {
        Intent intent = getIntent();
        newsId = intent.getStringExtra("id");
        dealerId = intent.getStringExtra("dealerId");
        dealerPhone = intent.getStringExtra("dealerPhone");
        MyHttpBean bean = new MyHttpBean();
        Map<String, Object> paras = new HashMap<String, Object>();
        // With dealerId "12" and newsId "7" the encoded text is
        // {"distributorID":"12","InfoID":"7"}.
        paras.put("data", Base64.encodeUTF8("{\"distributorID\":\"" +
                dealerId + "\",\"InfoID\":\"" + newsId + "\"}"));
        bean.setmPostData(paras);
        bean.setBaseUrl(HttpConstants.get("getInfoDetail"));
        bean.setUniqueType(9);
        new HttpTask(bean, task, this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.call) {
            // dealerPhone comes from the "dealerPhone" extra; without a number, a short toast is
            // shown instead of a call.
            if (StringUtils.notNull(dealerPhone)) {
                CallUtil.makeCall(this, dealerPhone);
            } else {
                Toast.makeText(this, "暂时无法联系该经销商", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onBack(View view) {
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRightClick(View view) {
        // Sharing runs only while url holds text, so it can use the starting value before the
        // detail reply arrives.
        if (!StringUtils.isNull(url)) {
            share();
        }
    }

    @Override
    public boolean supprotShare() {
        return true;
    }

    @Override
    public String getShareContent() {
        return getIntent().getStringExtra("shareContent");
    }

    @Override
    public String getShareUrl() {
        return url;
    }

    @Override
    public String getShareImgUrl() {
        return getIntent().getStringExtra("shareImgUrl");
    }

    private MyHttp task = new MyHttp() {

        @Override
        public boolean doHttpInBackground(HttpBean bean, Object cxt) {
            // url is replaced only when the base request reports success, so a failed request
            // leaves the earlier address in place; the success callback then loads the stored
            // value.
            boolean flag = super.doHttpInBackground(bean, cxt);
            if (flag) {
                JSONObject jsonObj = bean.getResponseJson();
                url = JsonUtils.getString(jsonObj, "distributorDetailUrl");
            }
            return flag;
        }

        @Override
        public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
            super.onHttpExecuteSuccess(bean, cxt);
            webView.loadUrl(url);
        }

        @Override
        public void onHttpExecuteFailed(HttpBean bean, Object cxt) {
            // No page is loaded on failure, and url keeps its previous value for sharing.
            super.onHttpExecuteFailed(bean, cxt);
        }

    };
}
