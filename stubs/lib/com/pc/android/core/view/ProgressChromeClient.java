package com.pc.android.core.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Stand-in for the Pingcoo SDK's chrome client of ProgressWebView: moves the view's progress bar
 * and lets the page's images load once the page is there.
 */
public class ProgressChromeClient extends WebChromeClient {
    private final ProgressWebView webView;

    public ProgressChromeClient(ProgressWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        webView.updateProgress(newProgress);
        if (newProgress == 100) {
            view.getSettings().setBlockNetworkImage(false);
        }
        super.onProgressChanged(view, newProgress);
    }
}
