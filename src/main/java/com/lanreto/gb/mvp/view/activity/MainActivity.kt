/*
 * Hosts three top-level fragments behind a bottom tab bar and sends the other bar buttons to
 * separate screens. showPage is the only switch: it creates each fragment on its first visit,
 * hides the current one, shows the chosen one in flContainer, and then recolours the tabs. pages
 * and current together record which fragments exist and which one is visible. backToHome reuses
 * the running instance, so its HOME extra arrives in onNewIntent and brings back page 0.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.view.BaseView2
import com.lanreto.gb.R
import com.lanreto.gb.UserManager
import com.lanreto.gb.mvp.presenter.CarRankingPresenter
import com.lanreto.gb.mvp.view.fragment.HomeFragment
import com.lanreto.gb.mvp.view.fragment.RankingCenterFragment
import com.lanreto.gb.mvp.view.fragment.ShopFragment
import java.lang.ref.WeakReference

/**
 * The main screen: the top-level pages (home, cars, shop) under a bottom bar that also leads to the
 * car selection by condition, the settings and, once logged in, to the user's own page.
 */
class MainActivity : BaseActivity<CarRankingPresenter>() {

    companion object {
        private const val HOME = "home"

        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }

        /** Back to the main screen's home page, closing the screens above it. */
        @JvmStatic
        fun backToHome(activity: Activity) {
            // With CLEAR_TOP and SINGLE_TOP, the screens above an existing MainActivity are
            // closed. That instance receives this intent in onNewIntent instead of being created
            // again.
            activity.startActivity(Intent(activity, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(HOME, true))
        }
    }

    /**
     * Slot i holds the fragment for tab i once showPage has created it; null means it has not been
     * added yet.
     */
    private val pages = arrayOfNulls<Fragment>(3)
    private lateinit var tabs: List<TextView>
    /**
     * -1 means no page is shown yet. This lets the first showPage(0) get past the early return and
     * skip the hide step.
     */
    private var current = -1

    override fun getLayoutId(): Int = R.layout.activity_main_tabs

    override fun initView2() {
        presenter = CarRankingPresenter(WeakReference<BaseView2>(this))
        // The order here fixes the index each tab passes to showPage: 0 home, 1 cars, 2 shop.
        tabs = listOf(findViewById(R.id.tabHome), findViewById(R.id.tabCar), findViewById(R.id.tabShop))
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { showPage(index) } }
        findViewById<TextView>(R.id.tabSelectCar).setOnClickListener { SelectCarActivity.start(this) }
        findViewById<TextView>(R.id.tabSetting).setOnClickListener {
            // Both the settings and the user buttons send a logged-out user to the login screen
            // instead.
            if (UserManager.isLoggedIn()) {
                SettingActivity.showSettingActivity(this)
            } else {
                LoginActivity.startLoginActivity(this)
            }
        }
        findViewById<TextView>(R.id.tabUser).setOnClickListener {
            if (UserManager.isLoggedIn()) {
                UserActivity.launch(this, UserManager.getCurrentUser().id)
            } else {
                LoginActivity.startLoginActivity(this)
            }
        }
        showPage(0)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only intents from backToHome carry HOME; any other new intent leaves the current page as
        // it is.
        if (intent.getBooleanExtra(HOME, false)) {
            showPage(0)
        }
    }

    private fun showPage(index: Int) {
        // Tapping the tab that is already visible does nothing, so no empty transaction is
        // committed.
        if (index == current) return
        val transaction = supportFragmentManager.beginTransaction()
        if (current >= 0) {
            // The !! holds because current is only set after pages[current] has been filled below.
            transaction.hide(pages[current]!!)
        }
        val page = pages[index]
        if (page == null) {
            // Any index other than 0 or 1 yields ShopFragment.
            val created = when (index) {
                0 -> HomeFragment()
                1 -> RankingCenterFragment()
                else -> ShopFragment()
            }
            pages[index] = created
            // Each fragment is added once and afterwards only hidden or shown, so it keeps its
            // state across tab switches.
            transaction.add(R.id.flContainer, created)
        } else {
            transaction.show(page)
        }
        transaction.commit()
        current = index
        // The selected tab turns orange and the others grey.
        tabs.forEachIndexed { i, tab ->
            tab.setTextColor(ContextCompat.getColor(this, if (i == index) R.color.app_orange else R.color.text_999))
        }
    }
}
