/*
 * Shows one car series chosen by the "serialId" extra: onCreate reads that extra and the tab
 * titles, wires the click and scroll listeners in initView, then asks SeriesPresenter to load the
 * series. The presenter answers through onGetData, which stores seriesInfo, fills the header
 * views, posts the info on RxBus and rebuilds the ViewPager whose tabs create fragments for the
 * same serialId. onResume asks the presenter for the compare count, which comes back through
 * onGetCount. The collect button goes through the presenter, and onNetResult shows its message and
 * reloads the series so the collect state is redrawn. Scrolling the AppBarLayout fades the top bar
 * from transparent to white and swaps its icons at half opacity.
 */
package com.lanreto.gb.mvp.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo
import com.lanreto.gb.mvp.presenter.SeriesPresenter
import com.lanreto.gb.mvp.view.adapter.TabTitleAdapter
import com.lanreto.gb.mvp.view.fragment.CarSeriesDefaultFragment
import com.lanreto.gb.mvp.view.fragment.CarSeriesNewsFragment
import com.lanreto.gb.mvp.view.fragment.CarSeriesReviewFragment
import com.lanreto.gb.mvp.view.fragment.CarSeriesTypeFragment
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper
import com.lanreto.gb.utils.RxBus
import com.lanreto.gb.utils.ToastUtils
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

import app.view.CarSeriesCountView

import java.lang.ref.WeakReference

import kotlin.math.abs

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 车系
 */
class CarSeriesMainActivity : BaseActivity<SeriesPresenter>(), CarSeriesCountView {

    /**
     * Holds the server's collect flag; "0" means collected here (bindSeriesInfo shows "已收藏" for
     * it). Before the first load it is null, so toggleCollect sends 0.
     */
    private var seriesIsCollect: String? = null
    /**
     * Null until onGetData runs; the image buttons, the group-buy entry and the top title check it
     * before use.
     */
    private var seriesInfo: CarSeriesMainInfo? = null
    /**
     * Assigned in onCreate before initView and before the first load, so every listener and tab
     * fragment can read it.
     */
    private lateinit var serialId: String
    /**
     * Its length sets the page count in TabPagerAdapter, and it is indexed by page position for
     * titles, so it must be loaded before setupViewPager runs.
     */
    private lateinit var mTabTitles: Array<String>


    override fun getLayoutId(): Int {
        return R.layout.activity_series_main
    }

    override fun initView2() {
        // The presenter gets only a WeakReference to the activity, so it can still run after the
        // screen is destroyed without keeping it in memory.
        presenter = SeriesPresenter(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        QMUIStatusBarHelper.setStatusBarDarkMode(this)
        QMUIStatusBarHelper.translucent(this)

        // A missing extra becomes "", and that empty id is still sent to loadSeriesInfo and the
        // tab fragments.
        serialId = intent.getStringExtra("serialId") ?: ""

        mTabTitles = resources.getStringArray(R.array.tab_series_main)

        // Listeners are wired before the load starts, so the views can react as soon as data
        // arrives.
        initView()

        presenter?.loadSeriesInfo(serialId)
    }

    /**
     * 延迟三秒钟才结束下拉刷新
     */
    private fun refreshDelayed(activity: CarSeriesMainActivity) {
        // Pull-to-refresh reloads nothing; it only hides the spinner 3000 ms after the gesture
        // starts.
        activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).postDelayed(
            { stopRefreshing(activity) },
            3000L
        )
    }

    private fun stopRefreshing(activity: CarSeriesMainActivity) {
        activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * openCompare 车系对比
     */
    private fun openCompare(activity: CarSeriesMainActivity, view: View) {
        CarCompareAddActivity.start(activity)
    }

    /**
     * closeActivity 关闭页面
     */
    private fun closeActivity(activity: CarSeriesMainActivity, view: View) {
        activity.finish()
    }

    /**
     * openAllImages 打开全部图片
     */
    private fun openAllImages(activity: CarSeriesMainActivity, view: View) {
        // seriesInfo is non-null only after onGetData. Tapping an image button before the first
        // load does nothing. The same holds for openExteriorImages, openInteriorImages and
        // openGroupBuy.
        RxBus.INSTANCE.postSignal(activity.seriesInfo ?: return)
        CarSeriesImageActivity.start(activity, -1)
    }

    /**
     * openExteriorImages 打开外观图片
     */
    private fun openExteriorImages(activity: CarSeriesMainActivity, view: View) {
        RxBus.INSTANCE.postSignal(activity.seriesInfo ?: return)
        CarSeriesImageActivity.start(activity, 0)
    }

    /**
     * openInteriorImages 打开内饰图片
     */
    private fun openInteriorImages(activity: CarSeriesMainActivity, view: View) {
        RxBus.INSTANCE.postSignal(activity.seriesInfo ?: return)
        CarSeriesImageActivity.start(activity, 1)
    }

    /**
     * 打开车系参数页
     */
    private fun openParamActivity(activity: CarSeriesMainActivity, view: View) {
        CarSeriesParamActivity.start(activity, activity.serialId)
    }

    /**
     * openAskPrice 打开询底价页
     */
    private fun openAskPrice(activity: CarSeriesMainActivity, view: View) {
        AskPriceActivity.start(activity)
    }

    /**
     * openGroupBuy 打开团购页面
     */
    private fun openGroupBuy(activity: CarSeriesMainActivity, view: View) {
        RxBus.INSTANCE.postSignal(activity.seriesInfo ?: return)
        CarSeriesGroupBuyActivity.start(activity, activity.serialId, "0")
    }

    /**
     * 收藏或取消收藏
     */
    private fun toggleCollect(activity: CarSeriesMainActivity, view: View) {
        // Flips the state: collected ("0") sends 1, any other value sends 0. The new state shows
        // up only after the presenter reports back and onNetResult reloads the series.
        activity.presenter.collectSeries(
            activity.serialId, if (activity.seriesIsCollect == "0") 1 else 0
        )
    }

    /**
     * 初始化ViewPager及指示器
     */
    private fun setupViewPager() {
        // Runs on every bindSeriesInfo, including the reload after a collect toggle, so the
        // adapter, navigator and indicator binding are built anew each time.
        findViewById<ViewPager>(R.id.mViewpager).adapter =
            TabPagerAdapter(supportFragmentManager)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdapter(
            TabTitleAdapter(
                findViewById(R.id.magicIndicator),
                findViewById(R.id.mViewpager),
                mTabTitles
            )
        )
        findViewById<MagicIndicator>(R.id.magicIndicator).setNavigator(commonNavigator)
        ViewPagerHelper.bind(
            findViewById(R.id.magicIndicator),
            findViewById<ViewPager>(R.id.mViewpager)
        )
        // Forces the light, transparent-bar icon style right after binding, whatever the current
        // scroll position; the next offset callback sets the real style.
        updateTopView(0)

        // A listener whose methods are all empty; page changes need no action here.
        findViewById<ViewPager>(R.id.mViewpager).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }
        )

        // Year tags start hidden; setHorizontalScrollViewTag shows the strip again when it gets a
        // non-empty list.
        findViewById<HorizontalScrollView>(R.id.horizontalScrollView).visibility =
            View.GONE
    }

    /**
     * 添加年份标签
     */
    private fun addYearTags(list: List<String>) {
        // Clears old tags first, so repeated calls replace the row instead of adding to it.
        findViewById<FlexboxLayout>(R.id.flexboxLayout).removeAllViews()
        for (i in list.indices) {
            val view = layoutInflater
                .inflate(
                    R.layout.layout_car_year_tag,
                    findViewById<FlexboxLayout>(R.id.flexboxLayout), false
                )
            // The year text is stored on the inflated root, and onYearTagClick reads it from
            // there.
            view.tag = list[i]
            val qmuiRoundButton: QMUIRoundButton =
                view.findViewById<QMUIRoundButton>(R.id.qMUIRoundButton)
            // The handler gets the tag's root view (which holds the year) and the button that was
            // tapped.
            qmuiRoundButton.setOnClickListener({ onYearTagClick(view, it) })

            qmuiRoundButton.text = list[i]

            findViewById<FlexboxLayout>(R.id.flexboxLayout).addView(view)

            (view.layoutParams as FlexboxLayout.LayoutParams).apply {
                leftMargin = ConvertUtils.dp2px(10f)
            }
        }
    }

    /**
     * 点击年份标签
     */
    private fun onYearTagClick(view: View, view1: View) {
        LogUtils.d(view.tag)
    }

    override fun onGetData(carSeriesMainInfo: CarSeriesMainInfo) {
        // Stored before binding, so updateTopView and the image buttons can use it as soon as the
        // views are filled.
        seriesInfo = carSeriesMainInfo
        bindSeriesInfo(carSeriesMainInfo)
    }

    override fun onNetResult(msg: String) {
        // Shows the presenter's message and then reloads the whole series, which redraws the
        // collect state and rebuilds the tabs.
        ToastUtils.show(this, msg)
        presenter?.loadSeriesInfo(serialId)
    }

    /**
     * 绑定车型信息
     */
    @SuppressLint("SetTextI18n")
    private fun bindSeriesInfo(info: CarSeriesMainInfo) {
        seriesIsCollect = info.seriesIsCollect
        // "0" gets the collected label and icon; any other value, null included, gets the plain
        // "收藏" state.
        if ("0" == seriesIsCollect) {
            findViewById<TextView>(R.id.tvCollect).text = "已收藏"
            findViewById<TextView>(R.id.tvCollect)
                .setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.icon_collected,
                    0,
                    0
                )
        } else {
            findViewById<TextView>(R.id.tvCollect)
                .setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.car_series_favorite,
                    0,
                    0
                )
            findViewById<TextView>(R.id.tvCollect).text = "收藏"
        }
        findViewById<TextView>(R.id.tvGroupBuyTitle).text =
            info.carInfo.serialname + "限时团购"
        // The photo field is turned into a full URL before Glide loads it into the header image.
        val s = ImageUrlHelper.getFullUrl(info.carInfo.photo)
        GlideImageUtils.loadImage(this, findViewById(R.id.ivCarPhoto), s)
        findViewById<QMUIRoundButton>(R.id.btnImageCount).text =
            """${info.seriesPicNum}张"""
        findViewById<TextView>(R.id.tvCatalogName).text = info.carInfo.catalogname
        findViewById<TextView>(R.id.tvReferencePrice).text =
            info.referencePrice + "万"
        findViewById<TextView>(R.id.tvGuidePrice).text =
            "指导价：" + info.carInfo.carzdj + "万"
        findViewById<TextView>(R.id.tvApplyCount).text =
            info.applyCount + "人已报名"
        // Saves the sign-up count under "GROUP_COUNT" in SPUtils, so other screens can read it
        // without the series object.
        SPUtils.getInstance().put("GROUP_COUNT", info.applyCount)

        // 发送车系数据
        RxBus.INSTANCE.postSignal(info)

        setupViewPager()
    }

    /**
     * Saves the count under "COMPARE_COUNT", then hides the badge at 0 and shows the number for
     * any other value.
     */
    override fun onGetCount(i: Int) {
        SPUtils.getInstance().put(
            "COMPARE_COUNT",
            i
        )

        if (i == 0) {
            findViewById<TextView>(R.id.tvCompareCount).visibility =
                View.GONE
        } else {
            findViewById<TextView>(R.id.tvCompareCount).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.tvCompareCount).text =
                i.toString()
        }
    }

    /**
     * 初始化下拉刷新、状态栏背景颜色偏移及点击事件
     */
    private fun initView() {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setColorSchemeColors(resources.getColor(R.color.app_orange))
        // The spinner starts at 300 px and settles at 450 px, so it appears below the large header
        // instead of at the top edge.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setProgressViewOffset(
            false,
            300,
            450
        )
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(
            { refreshDelayed(this) }
        )
        findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(object :
            OffsetChangedListener() {
            override fun onVerticalOffset(offset: Int) {
                // Pull-to-refresh works only while the app bar is fully expanded (offset 0), so a
                // downward drag while collapsed scrolls the bar back instead of refreshing.
                findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setEnabled(offset == 0)
                // The offset is 0 or negative, so abs gives the scrolled distance. Example: offset
                // -100 gives 100/200*255 = 127.5, truncated to 127, which already switches
                // updateTopView to the dark style. Offset -99 gives 126 (light style). Any
                // distance past 200 gives 255.
                val alpha =
                    if (DEFAULT_OFFSET < abs(offset)) 255 else (abs(offset).toFloat() * 1.0f / DEFAULT_OFFSET * 255).toInt()
                findViewById<LinearLayout>(R.id.llTopBar).setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                // Logs the computed alpha on every scroll callback.
                LogUtils.d(alpha)
                updateTopView(alpha)
            }
        })
        findViewById<ImageView>(R.id.ivBack).setOnClickListener({
            closeActivity(
                this,
                it
            )
        })
        // The image-count button opens the gallery with index -1, while the exterior and interior
        // buttons below pass 0 and 1.
        findViewById<QMUIRoundButton>(R.id.btnImageCount).setOnClickListener({
            openAllImages(
                this,
                it
            )
        })
        findViewById<QMUIRoundButton>(R.id.btnExteriorImages).setOnClickListener({
            openExteriorImages(
                this,
                it
            )
        })
        findViewById<QMUIRoundButton>(R.id.btnInteriorImages).setOnClickListener({
            openInteriorImages(
                this,
                it
            )
        })
        findViewById<TextView>(R.id.tvSeriesParam).setOnClickListener({
            openParamActivity(
                this,
                it
            )
        })

        findViewById<QMUIRoundButton>(R.id.btnAskPrice).setOnClickListener({
            openAskPrice(
                this,
                it
            )
        })
        findViewById<RelativeLayout>(R.id.rlGroupBuy).setOnClickListener({
            openGroupBuy(
                this,
                it
            )
        })
        findViewById<TextView>(R.id.tvCollect).setOnClickListener({
            toggleCollect(
                this,
                it
            )
        })
        findViewById<RelativeLayout>(R.id.rlCompare).setOnClickListener({
            openCompare(
                this,
                it
            )
        })
    }

    /**
     * An inner class, so it can read serialId and mTabTitles from the activity.
     */
    inner class TabPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getItem(i: Int): Fragment {
            // Pages 0 to 2 get fragments for the series; any further title gets a
            // CarSeriesDefaultFragment.
            return when (i) {
                0 -> CarSeriesTypeFragment.newInstance(serialId)
                1 -> CarSeriesReviewFragment.newInstance(serialId)
                2 -> CarSeriesNewsFragment.newInstance(serialId)
                else -> CarSeriesDefaultFragment()
            }
        }

        override fun getCount(): Int {
            return mTabTitles.size
        }

        /**
         * Position comes from the pager within getCount, so it stays inside mTabTitles.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return mTabTitles[position]
        }
    }

    fun updateCount() {
        // Does nothing if the presenter is null; the result arrives through onGetCount.
        presenter?.observeCount()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to the screen, such as after CarCompareAddActivity, so the compare
        // badge stays current.
        updateCount()
    }

    //更新top view的样式
    fun updateTopView(offset: Int) {
        // The argument is the top bar's alpha (0 to 255), not a scroll offset; below 127 the bar
        // is mostly transparent, so the icons and text are drawn light.
        if (offset < 127) {
            findViewById<TextView>(R.id.tvTopTitle).visibility =
                View.GONE
            findViewById<ImageView>(R.id.ivBack).setImageResource(
                R.drawable.white_return
            )
            findViewById<ImageView>(R.id.ivShare).setImageResource(
                R.drawable.icon_share
            )
            findViewById<TextView>(R.id.tvTopBarText).setTextColor(Color.WHITE)
        } else {
            // The title is shown only once data is loaded; before that the dark style applies
            // without a title.
            if (this.seriesInfo != null) {
                findViewById<TextView>(R.id.tvTopTitle).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTopTitle).text = this.seriesInfo!!.carInfo.catalogname
            }
            findViewById<ImageView>(R.id.ivBack).setImageResource(
                R.drawable.return_black
            )
            findViewById<ImageView>(R.id.ivShare).setImageResource(
                R.drawable.icon_share_black
            )
            findViewById<TextView>(R.id.tvTopBarText).setTextColor(resources.getColor(R.color.text_222))
        }
    }

    fun setHorizontalScrollViewTag(list: MutableList<String>) {
        // An empty list hides the strip, but addYearTags still runs and clears any old tags.
        findViewById<HorizontalScrollView>(R.id.horizontalScrollView).visibility =
            if (list.isEmpty()) View.GONE else View.VISIBLE
        addYearTags(list)
    }

    /**
     * Adapts AppBarLayout's two-argument callback to a single-offset method; the offset is 0 when
     * fully expanded and negative as the bar collapses.
     */
    abstract class OffsetChangedListener :
        AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            onVerticalOffset(verticalOffset)
        }

        abstract fun onVerticalOffset(offset: Int)
    }

    companion object {
        /**
         * Distance in pixels of app bar scrolling over which the top bar fades from transparent to
         * opaque white.
         */
        const val DEFAULT_OFFSET = 200

        @JvmStatic
        fun start(context: Context, serialId: String) {
            context.startActivity(Intent(context, CarSeriesMainActivity::class.java).apply {
                putExtra("serialId", serialId)
            })
        }
    }
}
