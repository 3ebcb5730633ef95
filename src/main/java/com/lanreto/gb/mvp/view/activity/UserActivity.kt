/*
 * Shows another user's profile page. launch checks login and passes the user id as an extra;
 * onCreate reads it, builds the title bar and the tabbed pager, and asks UserPresenter to load the
 * profile. The presenter answers through getUserInfo, which fills the header and sets the follow
 * state. Tapping the follow button sends careUser, and onCareUserSucceed flips isCare and the
 * button text. The tab titles are loaded before setupViewPager because the adapter and the
 * offscreen limit both read them.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.LogUtils
import com.lanreto.gb.R
import com.lanreto.gb.UserManager
import com.lanreto.gb.mvp.model.entity.MyComplain
import com.lanreto.gb.mvp.model.entity.UserInfo
import com.lanreto.gb.mvp.presenter.UserPresenter
import com.lanreto.gb.mvp.view.fragment.UserDynamicFragment
import com.lanreto.gb.mvp.view.fragment.UserTabFragment
import com.lanreto.gb.mvp.view.widget.PagerSlidingTabStrip
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import app.view.UserView
import java.lang.ref.WeakReference

/**
 * 个人中心
 */
class UserActivity : BaseActivity<UserPresenter>(),UserView {
    /**
     * Loaded in onCreate from R.array.tab_user_tab; it sets both the tab count and the tab titles.
     */
    private lateinit var mTabTitles: Array<String>
    /**
     * Starts from the server's isCare in getUserInfo, then is inverted after each successful
     * follow request.
     */
    private var isCare = false
    /**
     * Empty when the extra is missing; the same value goes to the presenter, the follow request
     * and every tab fragment.
     */
    private var userId = ""

    companion object {

        /**
         * When not logged in, only shows a toast and opens nothing.
         */
        fun launch(activity: Activity, userId: String) {
            if (!UserManager.isLoggedIn()) {
                ToastUtils.show(activity, "登录后才能操作！")
                return
            }
            val intent = Intent(activity, UserActivity::class.java)
            intent.putExtra("userId", userId)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user
    }

    override fun initView2() {
        // The presenter holds this view through a WeakReference, and later calls use presenter?.,
        // so they are skipped while it is null.
        presenter = UserPresenter(WeakReference(this))
    }

    private fun setupViewPager() {
        findViewById<ViewPager>(R.id.view_pager).adapter = TabPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.view_pager).currentItem = 0
        // The limit equals the tab count, so with 3 tabs every page stays loaded instead of being
        // rebuilt on swipe.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = mTabTitles.size
        findViewById<PagerSlidingTabStrip>(R.id.tab_strip).setViewPager(findViewById<ViewPager>(R.id.view_pager))
        // The offset is only logged by AppBarOffsetListener, because this override is empty.
        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(object : AppBarOffsetListener() {
            override fun onVerticalOffset(offset: Int) {

            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getStringExtra("userId").orEmpty()
        // Hides the follow button on the viewer's own profile; login is checked first, before the
        // current user's id is read.
        if (UserManager.isLoggedIn() && userId == UserManager.getCurrentUser().id){
            findViewById<QMUIRoundButton>(R.id.btn_care).visibility = View.GONE
        }
        mTabTitles = resources.getStringArray(R.array.tab_user_tab)
        findViewById<QMUITopBar>(R.id.top_bar).setTitle("个人中心")
        findViewById<QMUITopBar>(R.id.top_bar).addLeftBackImageButton().setOnClickListener { onBackClick(it) }
        setupViewPager()
        presenter?.loadUserInfo(userId)
        findViewById<QMUIRoundButton>(R.id.btn_care).setOnClickListener{onCareClick(it)}
    }

    private fun onCareClick(view: View?){
        // Sends the target as careId with fromType 1; the same call is used whether the user is
        // followed or not.
        val loginhashMap = LinkedHashMap<String, Any>()
        loginhashMap["careId"] = userId
        loginhashMap["fromType"] = 1
        presenter?.careUser(loginhashMap)
    }
    private fun onBackClick(view: View?) {
        finish()
    }

    override fun onGetMyComplain(myComplain: MyComplain) {
    }

    override fun getUserInfo(result: UserInfo?) {
        // A null result leaves the header and the follow state unchanged.
        if (result==null)return
        GlideImageUtils.loadWithPlaceholder(
            this,
            findViewById(R.id.iv_avatar),
            result.userInfo.headpic,
            R.drawable.default_user_image
        )
        findViewById<TextView>(R.id.tv_nickname).text =  result.userInfo.nickname
        findViewById<TextView>(R.id.tv_sign).text = result.userInfo.sign
        // Only 1 counts as followed; any other value shows "+ 关注".
        if (result.isCare==1){
            isCare = true
            findViewById<QMUIRoundButton>(R.id.btn_care).text =  "已关注"
        }else{
            findViewById<QMUIRoundButton>(R.id.btn_care).text =  "+ 关注"
            isCare = false
        }
        // For example, caresCount 3, fansCount 5 and zanCount 2 give "3关注  5粉丝  2获赞 ".
        findViewById<TextView>(R.id.tv_count).text ="${result.caresCount}关注  ${result.fansCount}粉丝  ${result.zanCount}获赞 "

    }

    override fun onCareUserSucceed(msg: String) {
        ToastUtils.show(this,msg)
        // Inverts the local state instead of reloading it: false becomes true, and the button then
        // reads 已关注.
        isCare = !isCare
        if (isCare) {
            findViewById<QMUIRoundButton>(R.id.btn_care).text = "已关注"
        }else{
            findViewById<QMUIRoundButton>(R.id.btn_care).text = "+ 关注"
        }
    }

    inner class TabPagerAdapter constructor(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        override fun getCount(): Int = mTabTitles.size

        override fun getPageTitle(position: Int): CharSequence = mTabTitles[position]

        /**
         * Position 0 shows the dynamics list, 1 shows UserTabFragment type 1, and any other
         * position shows type 0, so position 2 builds newInstance(0, userId).
         */
        override fun getItem(position: Int):Fragment {
            return when (position) {
                0 -> UserDynamicFragment.newInstance(userId)
                1 -> UserTabFragment.newInstance(1, userId)
                else -> UserTabFragment.newInstance(0, userId)
            }
        }
    }

    abstract class AppBarOffsetListener:AppBarLayout.OnOffsetChangedListener {

        abstract fun onVerticalOffset(offset: Int)

        /**
         * Logs each raw offset, then hands it to the subclass.
         */
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            LogUtils.d("$verticalOffset")
            onVerticalOffset(verticalOffset)
        }
    }

}
