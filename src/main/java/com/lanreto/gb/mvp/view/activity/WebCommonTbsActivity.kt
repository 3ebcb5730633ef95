package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.view.BaseView2
import com.lanreto.gb.HttpApi
import com.lanreto.gb.R
import com.lanreto.gb.mvp.presenter.CarRankingPresenter
import com.lanreto.gb.utils.JsBridge
import com.qmuiteam.qmui.widget.QMUITopBar
import com.tencent.smtt.sdk.WebView
import java.lang.ref.WeakReference

/**
 * A web page (an article, a banner's link, the service agreement) in the X5 web view, titled with
 * the given title.
 */
class WebCommonTbsActivity : BaseActivity<CarRankingPresenter>() {

    companion object {
        private const val URL = "url"
        private const val TITLE = "title"
        private const val IMAGE_URL = "image_url"

        @JvmStatic
        fun showWebCommonTbsActivity(activity: Activity, url: String, title: String, imageUrl: String) {
            activity.startActivity(Intent(activity, WebCommonTbsActivity::class.java)
                .putExtra(URL, url).putExtra(TITLE, title).putExtra(IMAGE_URL, imageUrl))
        }

        @JvmStatic
        fun openUrl(activity: Activity, url: String) = showWebCommonTbsActivity(activity, url, "", "")
    }

    override fun getLayoutId(): Int = R.layout.activity_web_common

    override fun initView2() {
        presenter = CarRankingPresenter(WeakReference<BaseView2>(this))
        val topBar = findViewById<QMUITopBar>(R.id.topBar)
        topBar.setTitle(intent.getStringExtra(TITLE) ?: "")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        val url = intent.getStringExtra(URL) ?: ""
        // the program's own pages (its assets, its server's) call the app as "android", as the
        // older version's web screen names it; the view sets no client, so a link leaves for the
        // browser and no other page gets the bridge
        if (url.startsWith("file:///android_asset/") || Uri.parse(url).host == Uri.parse(HttpApi.BASE_URL).host) {
            webView.addJavascriptInterface(JsBridge(this, webView), "android")
        }
        webView.loadUrl(url)
    }
}
