package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the X5 web view (see QbSdk): the system web view. */
public class WebView extends android.webkit.WebView {

    /**
     * A system web view itself here, unlike the X5 WebView, which is a FrameLayout holding the web
     * view it uses.
     */
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
