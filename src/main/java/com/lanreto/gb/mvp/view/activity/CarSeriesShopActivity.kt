/*
 * Shows one seller's shop: the avatar, name, company and city at the top and bottom, a call
 * button, and one tab per brand whose car models appear in CarModelListFragment pages. onCreate
 * reads the seller id and asks the presenter to load it. onGetData passes the result to
 * bindSellShopInfo, which stores it, fills the views and takes the tab titles from the brand map's
 * keys before building the pager and indicator. Page fragments get no arguments. A brand's models
 * reach them as an AppEvents.CarModelList signal on RxBus, posted for the first tab after setup
 * and again whenever a tab is selected.
 */
package com.lanreto.gb.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.PhoneUtils
import com.lanreto.gb.AppEvents
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.SellShopInfo
import com.lanreto.gb.mvp.presenter.SellShopPresenter
import com.lanreto.gb.mvp.view.adapter.TabTitleAdapter
import com.lanreto.gb.mvp.view.fragment.CarModelListFragment
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.RxBus
import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import app.view.SellShopView
import java.lang.ref.WeakReference
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class CarSeriesShopActivity : BaseActivity<SellShopPresenter>(), SellShopView {

    private val mTabTitles: MutableList<String> = ArrayList()
    /**
     * Set only in bindSellShopInfo; the page-change listener reads it, so it must be set before
     * any page is selected.
     */
    private lateinit var sellShopInfo: SellShopInfo
    private var sellerId = ""

    companion object {
        @JvmStatic
        fun start(context: Context, sellerId: String) {
            val intent = Intent(context, CarSeriesShopActivity::class.java)
            intent.putExtra("sellerId", sellerId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_car_series_shop

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to an empty id; the presenter is reached with a safe call, so
        // nothing loads if it is still null here.
        sellerId = intent.getStringExtra("sellerId") ?: ""
        initView()
        presenter?.loadSellShop(sellerId)
    }

    fun initView() {
        findViewById<QMUITopBar>(R.id.topbar).setTitle("店铺")
        findViewById<QMUITopBar>(R.id.topbar).addLeftBackImageButton().setOnClickListener(this::onBackClick)
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    override fun onGetData(sellShopInfo: SellShopInfo) {
        bindSellShopInfo(sellShopInfo)
    }

    private fun setupViewPager() {
        // The pager adapter reads mTabTitles live, so the titles must be filled before this runs.
        findViewById<ViewPager>(R.id.mViewpager).adapter = TabPagerAdapter(supportFragmentManager)
        val commonNavigator = CommonNavigator(this)
        // toTypedArray copies the titles, so the indicator keeps the list as it stood at this
        // call.
        commonNavigator.adapter = TabTitleAdapter(findViewById(R.id.magicIndicator), findViewById(R.id.mViewpager), mTabTitles.toTypedArray())
        findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator
        ViewPagerHelper.bind(findViewById(R.id.magicIndicator), findViewById(R.id.mViewpager))
        findViewById<ViewPager>(R.id.mViewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {

                // The tab title is itself a key of brandMap, so the lookup returns that brand's
                // model list.
                RxBus.INSTANCE.postSignal(AppEvents.CarModelList(
                        sellShopInfo.brandMap[mTabTitles[position]] as List<SellShopInfo.CarModelBean>
                ))
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // Every page is a new fragment with no arguments; the brand it shows comes from the
            // RxBus signal, not from its position.
            return CarModelListFragment()
        }

        /**
         * Counts the live title list, giving one page per brand key.
         */
        override fun getCount() = mTabTitles.size

        override fun getPageTitle(position: Int): CharSequence {
            return mTabTitles[position]
        }
    }

    private fun bindSellShopInfo(info: SellShopInfo) {
        // Stored first because the page listener set up below reads it.
        sellShopInfo = info

        GlideImageUtils.loadWithPlaceholder(this@CarSeriesShopActivity,findViewById(R.id.ivSellerAvatar),
                info.salerInfo.pic, R.drawable.default_image_grey_bg)

        findViewById<TextView>(R.id.tvSellerName).text = info.salerInfo.name
        findViewById<TextView>(R.id.tvCompanyName).text = info.salerInfo.com_name
        findViewById<TextView>(R.id.tvCityName).text = "所在城市：${info.salerInfo.city_name}"

        mTabTitles.clear()
        // Tab order follows the key iteration order of brandMap.
        mTabTitles.addAll(info.brandMap.keys)

        setupViewPager()
        // Selecting page 0 at startup fires no page-change callback, so the first brand's models
        // are posted here. Nothing is posted on an empty brandMap because mTabTitles[0] does not exist.
        if (mTabTitles.isNotEmpty()) RxBus.INSTANCE.postSignal(AppEvents.CarModelList(
                info.brandMap[mTabTitles[0]] as List<SellShopInfo.CarModelBean>
        ))

        GlideImageUtils.loadWithPlaceholder(this@CarSeriesShopActivity,findViewById(R.id.ivBottomSellerAvatar),
                info.salerInfo.pic, R.drawable.default_image_grey_bg)

        findViewById<TextView>(R.id.tvBottomSellerName).text = info.salerInfo.name
        findViewById<TextView>(R.id.tvBottomCompanyName).text = info.salerInfo.com_name
        // The listener captures this info, so a later bind replaces it with the new seller's phone
        // number.
        findViewById<QMUIRoundButton>(R.id.btnCallSeller).setOnClickListener { onCallClick(info) }
    }

    private fun onCallClick(sellShopInfo: SellShopInfo) {
        // Dials the seller's phone number taken from the loaded shop info.
        PhoneUtils.dial(sellShopInfo.salerInfo.phone)
    }

    override fun initView2() {
        presenter = SellShopPresenter(WeakReference(this))
    }

    /**
     * Passes only the vertical offset from AppBarLayout on to one abstract method and drops the
     * layout argument.
     */
    abstract class AppBarOffsetListener : AppBarLayout.OnOffsetChangedListener {
        abstract fun onVerticalOffset(i: Int)
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            onVerticalOffset(verticalOffset)
        }
    }
}
