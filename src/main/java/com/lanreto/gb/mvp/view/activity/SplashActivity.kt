/*
 * Gates start-up on a stored consent value, then times the hand-off to the main screen. initView2
 * either goes straight to showStartPage, or first subscribes on RxBus for the AGREED_HOME_PROTOCOL
 * string and then shows ProtocolDialog. When that event arrives, the subscriber runs initElse and
 * continues to the start page. showStartPage requests the splash image and posts a two-second
 * delayed start of MainActivity, which onDestroy cancels if it is still pending.
 */
package com.lanreto.gb.mvp.view.activity

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import app.view.SplashView
import com.blankj.utilcode.util.SPUtils
import com.lanreto.gb.App
import com.lanreto.gb.PrefKeys
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.SplashInfo
import com.lanreto.gb.mvp.presenter.SplashPresenter
import com.lanreto.gb.mvp.view.dialog.ProtocolDialog
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper
import com.lanreto.gb.utils.RxBus
import java.lang.ref.WeakReference

/**
 * The program's start: on first run it asks for consent with ProtocolDialog (disagreeing ends the
 * program, agreeing stores 2, starts the consent-gated SDKs and goes on), then shows the server's
 * start page for a moment and opens the main screen.
 */
class SplashActivity : BaseActivity<SplashPresenter>(), SplashView {

    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initView2() {
        presenter = SplashPresenter(WeakReference(this))
        // Only the stored value 2 counts as agreed; any other value, including the default 0,
        // shows the dialog again.
        if (SPUtils.getInstance().getInt(PrefKeys.AGREED_HOME_PROTOCOL, 0) == 2) {
            showStartPage()
        } else {
            // The subscription is made before show(), so the agreement event cannot arrive before
            // anything listens. It is kept in disposables.
            disposables.add(RxBus.INSTANCE.observe(String::class.java)
                .filter { it == PrefKeys.AGREED_HOME_PROTOCOL }
                .subscribe {
                    App.sApplication.initElse()
                    showStartPage()
                })
            ProtocolDialog(this).show()
        }
    }

    private fun showStartPage() {
        presenter.loadSplash()
        // MainActivity opens after 2000 ms, whether or not the splash image has loaded by then.
        handler.postDelayed({
            MainActivity.start(this)
            finish()
        }, 2000)
    }

    override fun onGetData(splashInfo: SplashInfo) {
        val pages = splashInfo.startPageForAndroidMap
        // Only the first start page is shown; a null or empty list leaves ivSplash unchanged.
        if (!pages.isNullOrEmpty()) {
            GlideImageUtils.loadWithDiskCache(this, findViewById<ImageView>(R.id.ivSplash),
                ImageUrlHelper.getFullUrl(pages[0].pic))
        }
    }

    override fun onDestroy() {
        // Clearing pending callbacks stops the delayed MainActivity start once this screen is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
