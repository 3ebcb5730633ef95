/*
 * Hosts a two-page ranking screen: a ViewPager whose page 0 is the sales ranking fragment and page
 * 1 the price-drop fragment, with a tab indicator in the top bar bound to the pager. The launch
 * intent's "type" chooses the first page shown. On any non-zero page, a scrollable row of tag
 * buttons and a city button appear. Tag clicks and city picks are both sent to the fragment at
 * index 1. Titles and fragments must be loaded before the views are wired, because the adapters
 * read them.
 */
package com.lanreto.gb.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.ProvinceCityInfo
import com.lanreto.gb.mvp.presenter.CarRankingPresenter
import com.lanreto.gb.mvp.view.adapter.TabTitleAdapter
import com.lanreto.gb.mvp.view.fragment.CarPriceDownFragment
import com.lanreto.gb.mvp.view.fragment.CarSellRankFragment
import com.google.android.flexbox.FlexboxLayout
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import java.lang.ref.WeakReference
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class CarRankingActivity : BaseActivity<CarRankingPresenter>() {

    companion object {

        /**
         * Request code for the city picker, checked again in onActivityResult.
         */
        const val SELECT_CITY = 1001

        @JvmStatic
        fun start(context: Context, type: Int) {
            // The "type" extra becomes the ViewPager's starting index; a missing extra gives 0,
            // the sales ranking page.
            val intent = Intent(context, CarRankingActivity::class.java).apply {
                putExtra("type", type)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var tabTitles: Array<String>
    /**
     * Order matches the tabs; index 1 is relied on elsewhere to be the CarPriceDownFragment.
     */
    private var fragmentList: MutableList<Fragment> = ArrayList()
    private lateinit var tvCity: TextView
    private var tagList: MutableList<String> = ArrayList()
    /**
     * Holds every tag button built by initTag so that a click can reset all the others to the
     * unselected style.
     */
    private var roundButtons: MutableList<QMUIRoundButton> = ArrayList()
    private var rankingType = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_car_ranking
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Titles and fragments are set before initView because TabTitleAdapter and
        // RankingPagerAdapter read them during setup.
        rankingType = intent.getIntExtra("type", 0)
        tabTitles = resources.getStringArray(R.array.tab_ranking)
        fragmentList.add(CarSellRankFragment.newInstance())
        fragmentList.add(CarPriceDownFragment.newInstance())
        initView()
    }

    override fun initView2() {
        // The presenter gets the activity only through a WeakReference.
        presenter = CarRankingPresenter(WeakReference(this))
    }

    /**
     * This replaces the list reference. The buttons are built from it in initTag, at once when a
     * non-zero page is already shown, and only if the flexbox is still empty.
     */
    fun initTagView(list: MutableList<String>) {
        tagList = list
        // While page 0 is showing, building is deferred until onPageSelected moves to a non-zero
        // page.
        if (findViewById<ViewPager>(R.id.mViewpager).currentItem != 0) initTag()
    }

    fun initTag() {
        // This guard makes building one-shot: once buttons exist, a later tag list is stored but
        // never shown.
        if (findViewById<FlexboxLayout>(R.id.flexboxLayout).childCount > 0) return
        for (i in tagList.indices) {
            val view =
                layoutInflater.inflate(R.layout.layout_car_year_tag, findViewById<FlexboxLayout>(R.id.flexboxLayout), false)
            view.tag = tagList[i]
            val button = view.findViewById<QMUIRoundButton>(R.id.qMUIRoundButton)
            roundButtons.add(button)
            val drawable = button.background as QMUIRoundButtonDrawable
            // Only the first tag starts highlighted (white text on orange); all the others get
            // dark text on the light background.
            if (i == 0) {
                button.setTextColor(resources.getColor(R.color.white))
                drawable.setBgData(resources.getColorStateList(R.color.app_orange))
            } else {
                button.setTextColor(resources.getColor(R.color.text_222))
                drawable.setBgData(resources.getColorStateList(R.color.bg_f8))
            }
            button.setOnClickListener { onTagClick(button, it) }
            button.text = tagList[i]
            findViewById<FlexboxLayout>(R.id.flexboxLayout).addView(view)
            (view.layoutParams as FlexboxLayout.LayoutParams).leftMargin = ConvertUtils.dp2px(10f)
        }
    }

    /**
     * Highlights the clicked button, resets every other button in roundButtons, and filters page 1
     * by the tag text. For example, with tags A, B and C, clicking B turns B orange, greys A and
     * C, and calls filterByTag("B").
     */
    private fun onTagClick(textView: QMUIRoundButton, view: View) {
        val button = view as QMUIRoundButton
        val drawable = button.background as QMUIRoundButtonDrawable
        button.setTextColor(resources.getColor(R.color.white))
        drawable.setBgData(resources.getColorStateList(R.color.app_orange))
        for (button1 in roundButtons) {
            if (button != button1) {
                val drawable1 = button1.background as QMUIRoundButtonDrawable
                button1.setTextColor(resources.getColor(R.color.text_222))
                drawable1.setBgData(resources.getColorStateList(R.color.bg_f8))
            }
        }
        val fragment = fragmentList[1] as CarPriceDownFragment
        fragment.filterByTag(textView.text.toString())
    }

    fun initView() {
        // The top bar is passed only to produce layout params; the view is attached later through
        // setCenterView.
        val view = layoutInflater.inflate(R.layout.layout_ranking_center, findViewById<QMUITopBar>(R.id.mQMUITopBar), false)
        val magicIndicator = view.findViewById<MagicIndicator>(R.id.magicIndicator)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = TabTitleAdapter(magicIndicator, findViewById<ViewPager>(R.id.mViewpager), tabTitles)
        magicIndicator.navigator = commonNavigator
        magicIndicator.layoutParams.height = ConvertUtils.dp2px(45f)
        magicIndicator.layoutParams.width = ConvertUtils.dp2px(180f)
        ViewPagerHelper.bind(magicIndicator, findViewById<ViewPager>(R.id.mViewpager))
        findViewById<ViewPager>(R.id.mViewpager).adapter = RankingPagerAdapter(supportFragmentManager)
        // The start page is set before the listener below is registered, so onPageSelected does
        // not fire for it; the visibility block at the end of this method covers that case.
        findViewById<ViewPager>(R.id.mViewpager).currentItem = rankingType
        // This listener is added before tvCity is assigned, which works only because it reads
        // tvCity on later page changes.
        findViewById<ViewPager>(R.id.mViewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

            override fun onPageScrollStateChanged(i: Int) {}

            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    findViewById<HorizontalScrollView>(R.id.horizontalScrollView).visibility = View.GONE
                    tvCity.visibility = View.GONE
                } else {
                    initTag()
                    findViewById<HorizontalScrollView>(R.id.horizontalScrollView).visibility = View.VISIBLE
                    tvCity.visibility = View.VISIBLE
                }
            }
        })
        // The text button is created empty with a generated id and then styled as the city
        // selector.
        tvCity = findViewById<QMUITopBar>(R.id.mQMUITopBar).addRightTextButton(
            "", QMUIViewHelper.generateViewId()
        )
        // A fixed default city label, shown until a city is picked.
        tvCity.text = "上海"
        tvCity.textSize = 15f
        tvCity.setSingleLine()
        tvCity.ellipsize = TextUtils.TruncateAt.END
        tvCity.setTextColor(resources.getColor(R.color.text_222))
        tvCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_down_black, 0)
        tvCity.compoundDrawablePadding = ConvertUtils.dp2px(3f)
        tvCity.setOnClickListener { onCityClick(it) }
        findViewById<QMUITopBar>(R.id.mQMUITopBar).setCenterView(view)
        findViewById<QMUITopBar>(R.id.mQMUITopBar).addLeftBackImageButton().setOnClickListener { onBackClick(it) }
        // Both start hidden and become visible when the initial or a later selected page is non-zero.
        findViewById<HorizontalScrollView>(R.id.horizontalScrollView).visibility = View.GONE
        tvCity.visibility = View.GONE
        if (findViewById<ViewPager>(R.id.mViewpager).currentItem != 0) {
            findViewById<HorizontalScrollView>(R.id.horizontalScrollView).visibility = View.VISIBLE
            tvCity.visibility = View.VISIBLE
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onCityClick(view: View) {
        ProvinceSelectActivity.startForResult(this, SELECT_CITY)
    }

    /**
     * Cancelled or failed results are ignored. A city result updates the label and passes the full
     * city name to page 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            SELECT_CITY -> {
                val city = data?.getSerializableExtra("city_info") as ProvinceCityInfo.ProvinceCity
                // Every occurrence of that character is stripped from the label only; the fragment
                // still gets the unmodified name.
                tvCity.text = city.name.replace("市", "")
                val fragment = fragmentList[1] as CarPriceDownFragment
                fragment.setCity(city.name)
            }
        }
    }

    /**
     * Returns the fragments already built in onCreate rather than creating new ones. The count
     * comes from tabTitles, so the string array must have no more entries than fragmentList.
     */
    inner class RankingPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }
    }
}
