/*
 * Runs the home screen: it inflates the layout, puts a search entry in the top bar, binds a tab
 * indicator to a pager of child fragments, and fills two auto-scrolling banners from the HomeInfo
 * that the presenter delivers through showHome. Pull-to-refresh is enabled only when two shared
 * flags agree: the app bar is fully expanded and no finger is on the main banner. A refresh does
 * not call the presenter; it posts a PageSelectedEvent with the selected tab index over RxBus.
 * onActivityCreated wires every view through initViews and then shows the spinner, which showEmpty
 * or onNetWorkEnd later hides.
 */
package com.lanreto.gb.mvp.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.lanreto.gb.R
import com.lanreto.gb.AppEvents.PageSelectedEvent
import com.lanreto.gb.mvp.model.entity.HomeInfo
import com.lanreto.gb.mvp.presenter.HomePresenter
import com.lanreto.gb.mvp.view.activity.AskPriceActivity
import com.lanreto.gb.mvp.view.activity.CarCompareAddActivity
import com.lanreto.gb.mvp.view.activity.CarRankingActivity
import com.lanreto.gb.mvp.view.activity.ComplainCarOwnerActivity
import com.lanreto.gb.mvp.view.activity.HotCarTypeActivity
import com.lanreto.gb.mvp.view.activity.SearchActivity
import com.lanreto.gb.mvp.view.adapter.AdBannerPagerAdapter
import com.lanreto.gb.mvp.view.adapter.BannerPagerAdapter
import com.lanreto.gb.mvp.view.adapter.TabTitleAdapter
import com.lanreto.gb.utils.RxBus
import com.tmall.ultraviewpager.UltraViewPager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.widget.QMUITopBar
import net.lucode.hackware.magicindicator.MagicIndicator
import app.view.HomeView
import java.lang.ref.WeakReference
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class HomeFragment: BaseFragment<HomePresenter>(), HomeView {
    /**
     * Each of these getters runs findViewById on every access. requireView throws when the
     * fragment has no view, so they are usable only between onCreateView and onDestroyView.
     * swipeRefresh uses view? instead and returns null, which is why its callers use safe calls.
     */
    private val topBar get() = requireView().findViewById<QMUITopBar>(R.id.topBar)
    private val magicIndicator get() = requireView().findViewById<MagicIndicator>(R.id.magicIndicator)
    private val mViewpager get() = requireView().findViewById<ViewPager>(R.id.mViewpager)
    private val appBar get() = requireView().findViewById<AppBarLayout>(R.id.appBar)
    private val swipeRefresh get() = view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
    private val banner get() = requireView().findViewById<UltraViewPager>(R.id.banner)
    private val adBanner get() = requireView().findViewById<UltraViewPager>(R.id.adBanner)
    private val askPrice get() = requireView().findViewById<View>(R.id.askPrice)
    private val carRanking get() = requireView().findViewById<View>(R.id.carRanking)
    private val hotCarTypes get() = requireView().findViewById<View>(R.id.hotCarTypes)
    private val carCompare get() = requireView().findViewById<View>(R.id.carCompare)
    private val complainCarOwner get() = requireView().findViewById<View>(R.id.complainCarOwner)

    /**
     * Holds the selected tab position, set by onPageSelected and sent with each refresh request.
     */
    private var currentIndex = 0
    private var page = 1
    /**
     * Assigned in initViews; HomePageAdapter reads it for its page count and titles, so it must be
     * set before the pager adapter is created.
     */
    private lateinit var tabTitles: Array<String>

    // 轮播
    private var isTouchBanner = false
    /**
     * Both banner adapters hold these same list instances, so each showHome clears and refills
     * them in place.
     */
    private val bannerList = mutableListOf<HomeInfo.SubDataBean>()
    private val adBannerList = mutableListOf<HomeInfo.SubDataAdBean>()

    // TopBar中间的点击打开搜索
    private fun openSearch(view: View) {
        SearchActivity.start(this.requireActivity())
    }

    // 广告条
    private var isAppBarTop = true
    /**
     * Entries whose type is "4" are dropped. A new adapter is attached on every call, and
     * auto-scroll advances every 1000 * 10 = 10000 ms.
     */
    private fun setupAdBanner(info: HomeInfo) {
        adBannerList.clear()
        val list = info.subDataAd.filter { "4" != it.type }
        adBannerList.addAll(list)

        adBanner.run {
            adapter = AdBannerPagerAdapter(requireActivity(), adBannerList)
            setAutoScroll(1000 * 10)
            adapter.notifyDataSetChanged()
        }
    }

    // 避免与下拉刷新控件冲突
    private fun updateRefreshEnabled() {
        // For example, an app bar pushed up 120 px reports an offset of -120, so isAppBarTop is
        // false and refresh stays off even when the banner is untouched.
        swipeRefresh?.isEnabled = isAppBarTop && (!isTouchBanner)
    }

    // 轮播
    @SuppressLint("ClickableViewAccessibility")
    private fun setupBanner(info: HomeInfo) {
        bannerList.clear()
        val list = info.subData.filter { "4" != it.type }
        bannerList.addAll(list)

        banner.run {
            // Any touch event marks the banner as touched and disables refresh, and ACTION_UP
            // clears the flag again. Returning false leaves the event unconsumed, so the pager
            // still handles swipes.
            viewPager.setOnTouchListener { _, motionEvent ->
                run {
                    isTouchBanner = true
                    updateRefreshEnabled()

                    when (motionEvent.action) {
                        MotionEvent.ACTION_UP -> {
                            isTouchBanner = false
                            updateRefreshEnabled()
                        }
                    }

                    false
                }
            }

            adapter =
                BannerPagerAdapter(
                    requireActivity(),
                    bannerList
                )
            // The indicator is built after the adapter is set. The dots sit centered 40 dp above
            // the bottom with a 3.5 dp radius, orange for the current page and grey for the
            // others.
            initIndicator()
            indicator.setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(resources.getColor(R.color.app_orange))
                .setGravity(Gravity.CENTER or (Gravity.BOTTOM))
                .setNormalColor(resources.getColor(R.color.material_grey_300))
                .setMargin(0, 0, 0, ConvertUtils.dp2px(40F))
                .setRadius(ConvertUtils.dp2px(3.5F))
                .build()
            // The main banner advances every 5000 ms, half the ad banner's interval.
            setAutoScroll(1000 * 5)
            adapter.notifyDataSetChanged()
        }
    }

    // 响应触摸刷新
    private fun onRefreshRequested() {
        // Whatever listens for this event receives the index of the visible tab, so the refresh
        // covers only the current page.
        RxBus.INSTANCE.postSignal(PageSelectedEvent(currentIndex))
    }

    override fun initView() {
        // The presenter receives only a weak reference, so it does not keep the fragment alive.
        presenter = HomePresenter(WeakReference(this))
    }

    fun initViews() {
        // The length of this string array sets the number of pager pages and tabs.
        tabTitles = resources.getStringArray(R.array.tab_home)
        val topBar = topBar
        val centerView =
            layoutInflater.inflate(R.layout.layout_home_center, topBar, false)
        val edtSearch = centerView.findViewById<TextView>(R.id.edtSearch)
        edtSearch.run {
            // The text field is disabled so that taps reach the center view's click listener,
            // which opens SearchActivity instead of the keyboard.
            isEnabled = false
            layoutParams.height = ConvertUtils.dp2px(36F)
        }
        topBar.setCenterView(centerView)
        centerView.setOnClickListener { openSearch(it) }

        val commonNavigator = CommonNavigator(activity)
        commonNavigator.adapter =
            TabTitleAdapter(
                magicIndicator,
                mViewpager,
                tabTitles
            )
        magicIndicator.navigator = commonNavigator
        // The bind keeps the indicator's highlighted tab in step with pager scrolling and page
        // selection.
        ViewPagerHelper.bind(magicIndicator, mViewpager)
        // The child fragment manager ties the tab fragments to this fragment's lifecycle rather
        // than the activity's.
        mViewpager.adapter = HomePageAdapter(
            childFragmentManager
        )

        mViewpager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                currentIndex = position
            }
        })

        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            run {
                // AppBarLayout reports 0 when fully expanded and negative values as it scrolls up,
                // so only the fully expanded state counts as top.
                isAppBarTop = verticalOffset >= 0
                updateRefreshEnabled()
                LogUtils.d(swipeRefresh?.isEnabled)
            }
        })
        swipeRefresh?.run {
            setColorSchemeColors(resources.getColor(R.color.app_orange))
            // Without scaling, the spinner starts 300 px and ends 450 px from the top, which puts
            // it below the app bar area.
            setProgressViewOffset(false, 300, 450)
            setOnRefreshListener { onRefreshRequested() }
        }

        // 询底价
        askPrice.setOnClickListener { openAskPrice(it) }
        // 车型排行
        carRanking.setOnClickListener { openCarRanking(it) }
        // 热门车型
        hotCarTypes.setOnClickListener { openHotCarTypes(it) }
        // 车型对比
        carCompare.setOnClickListener { openCarCompare(it) }
        // 投诉车主
        complainCarOwner.setOnClickListener { openComplainCarOwner(it) }
    }

    private fun openAskPrice(view: View) {
        AskPriceActivity.start(requireActivity())
    }

    private fun openCarRanking(view: View) {
        CarRankingActivity.start(requireActivity(), 0)
    }

    private fun openHotCarTypes(view: View) {
        HotCarTypeActivity.start(requireActivity())
    }

    private fun openCarCompare(view: View) {
        CarCompareAddActivity.start(requireActivity())
    }

    private fun openComplainCarOwner(view: View) {
        ComplainCarOwnerActivity.start(requireActivity())
    }

    override fun showEmpty() {
        // An empty result only stops the spinner; the banners keep their previous contents.
        swipeRefresh?.isRefreshing = false
    }

    override fun showHome(homeInfo: HomeInfo) {
        setupBanner(homeInfo)
        setupAdBanner(homeInfo)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initViews()
        // Setting refreshing in code shows the spinner without calling the refresh listener, so no
        // RxBus event is posted for this first load.
        swipeRefresh?.isRefreshing = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onNetWorkEnd() {
        swipeRefresh?.isRefreshing = false
    }

    /**
     * Pages are created by position through TabFragmentFactory, and the count and titles come from
     * tabTitles, so positions run from 0 to tabTitles.size - 1.
     */
    inner class HomePageAdapter(fm: FragmentManager)
        : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return TabFragmentFactory.create(position)
        }

        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
