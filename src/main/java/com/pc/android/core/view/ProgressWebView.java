/*
 * Adds a thin horizontal progress bar at the top of a WebView and configures the view's own
 * settings. Both constructors install a ProgressChromeClient, add the bar and apply the settings.
 * updateProgress shows and advances the bar until a value of 100 hides it. onScrollChanged moves
 * the bar to the scroll offset so it stays at the visible top-left corner.
 */
package com.pc.android.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.pc.android.core.util.DensityUtil2;

/*
 * WebView带进度条
 * 
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressBar;
    /**
     * Guards every use of progressBar; when it is false the bar is never created, so the other
     * methods must not touch it.
     */
    private boolean showProgress = true;

    public ProgressWebView(Context context) {
        super(context);
        setWebChromeClient(new ProgressChromeClient(this));
        initProgressBar();
        configureSettings();
    }

    @SuppressLint("NewApi")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebChromeClient(new ProgressChromeClient(this));
        initProgressBar();
        configureSettings();
    }

    private void initProgressBar() {
        if (showProgress) {
            progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            // The bar spans the full width and is 5 dp tall, converted to pixels. Absolute params
            // at x 0, y 0 let moveProgressBar reposition it later by x and y.
            progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil2.dip2px(
                    getContext(), 5.0F), 0, 0));
            addView(progressBar);
        }
    }

    /**
     * 配置WebSettings
     */
    @SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
    public void configureSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);
        // Cached pages are used when present, and the network is used only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // While this stays true, images fetched over the network are not loaded.
        webSettings.setBlockNetworkImage(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        requestFocus();
        requestFocusFromTouch();
    }

    /**
     * 更新进度条
     *
     * @param currentProgress 当前进度 0-100
     */
    public void updateProgress(int currentProgress) {
        if (showProgress) {
            // Only 100 hides the bar; any other value reveals it if hidden and sets it. For
            // example, 40 shows a bar at 40 percent, and a following 100 hides it.
            if (currentProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(currentProgress);
            }
        }
    }

    public void moveProgressBar(int l, int t) {
        if (showProgress) {
            AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
            // l and t are the scroll offsets, so placing the bar there keeps it at the top-left of
            // the visible area rather than of the page.
            layoutParams.x = l;
            layoutParams.y = t;
            progressBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        moveProgressBar(l, t);
        super.onScrollChanged(l, t, oldl, oldt);
    }

}
