/*
 * Shows the details of one car listing. onCreate reads the carId extra and the tab titles, wires
 * the views, then asks the presenter to load the detail, which comes back through onGetData.
 * onGetData keeps the result in mCarShopDetailInfo, fills the header and the payment-plan line,
 * and posts the result on RxBus. The ask-price, dial and WeChat-code handlers all read that stored
 * result, so they only have data to use once onGetData has run. Two round buttons switch the plan
 * line on and off, while a ViewPager and MagicIndicator hold the tab fragments.
 */
package com.lanreto.gb.mvp.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity
import com.lanreto.gb.mvp.model.entity.CarShopDetailInfo
import com.lanreto.gb.mvp.presenter.CarShopDetailPresenter
import com.lanreto.gb.mvp.view.adapter.TabTitleAdapter
import com.lanreto.gb.mvp.view.fragment.ShopCarDetailFragment
import com.lanreto.gb.mvp.view.fragment.ShopCarTabFragment
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper
import com.lanreto.gb.utils.RxBus
import com.qmuiteam.qmui.layout.QMUIFrameLayout
import com.qmuiteam.qmui.skin.QMUISkinHelper
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.skin.QMUISkinValueBuilder
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIResHelper
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.popup.QMUIFullScreenPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

import app.view.CarShopDetailView2

import java.lang.ref.WeakReference

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class CarShopDetailActivity : BaseActivity<CarShopDetailPresenter>(), CarShopDetailView2 {

    /**
     * Each of these getters runs findViewById again on every access instead of caching the view.
     */
    private val iv_car get() = findViewById<ImageView>(R.id.iv_car)
    private val tv_car_name get() = findViewById<TextView>(R.id.tv_car_name)
    private val tv_car_now_price get() = findViewById<TextView>(R.id.tv_car_now_price)
    private val tv_car_guide_price get() = findViewById<TextView>(R.id.tv_car_guide_price)
    private val ll_select_price get() = findViewById<TextView>(R.id.ll_select_price)
    private val topbar get() = findViewById<QMUITopBar>(R.id.topbar)
    private val mViewpager get() = findViewById<ViewPager>(R.id.mViewpager)
    private val magicIndicator get() = findViewById<MagicIndicator>(R.id.magicIndicator)
    private val btn_left get() = findViewById<QMUIRoundButton>(R.id.btn_left)
    private val btn_right get() = findViewById<QMUIRoundButton>(R.id.btn_right)
    private val btn_ask_price get() = findViewById<View>(R.id.btn_ask_price)
    private val ll_call_phone get() = findViewById<LinearLayout>(R.id.ll_call_phone)
    private val ll_wx_code get() = findViewById<LinearLayout>(R.id.ll_wx_code)

    /**
     * Must be filled before initView, because the pager adapter's getCount and getPageTitle read
     * it.
     */
    private lateinit var mTabTitles: Array<String>

    private var carId = ""

    /**
     * Stays null until onGetData runs; every click handler below reads it.
     */
    private var mCarShopDetailInfo: CarShopDetailInfo? = null

    override fun initView2() {
        // The presenter holds this screen only through a WeakReference.
        presenter = CarShopDetailPresenter(WeakReference(this))
    }

    override fun getLayoutId() = R.layout.activity_car_shop_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, and that empty id is still passed to the
        // presenter.
        carId = intent.getStringExtra("carId") ?: ""
        // The titles are loaded before initView, which builds the adapter and tab navigator from
        // them.
        mTabTitles = resources.getStringArray(R.array.tab_shop_detail)

        initView()

        presenter?.loadCarShopDetail(carId)
    }

    @SuppressLint("SetTextI18n")
    override fun onGetData(carShopDetailInfo: CarShopDetailInfo) {
        carShopDetailInfo.let {
            mCarShopDetailInfo = it
            GlideImageUtils.loadImage(this, iv_car, ImageUrlHelper.getFullUrl(it.carSourceVO.serialPic))
            tv_car_name.text = it.carSourceVO.catalogname
            tv_car_now_price.text = it.carSourceVO.nowPrice.toString() + "万"
            tv_car_guide_price.text = it.carSourceVO.guidePrice.toString() + "万"
            // monthly payment: (1 + rate * months / 12) * endPay / months
            if (it.tbMallFuncs.isNotEmpty()) {
            // Only the first plan, tbMallFuncs[0], is rendered. Each setter styles the segment
            // appended just before it. For example, rate 0.06, 24 terms and endPay 120000 give
            // (0.06*24/12+1)*120000/24 = 5600, and toInt() drops any fraction.
            SpanUtils.with(ll_select_price)
                .append("方案  ").setFontSize(16, true).setForegroundColor(Color.parseColor("#333333"))
                .append("首付 ").setFontSize(12, true).setForegroundColor(Color.parseColor("#333333")).setItalic()
                .append(it.tbMallFuncs[0].firstpay).setFontSize(23, true).setForegroundColor(resources.getColor(R.color.app_orange))
                .append("  月供  ").setFontSize(12, true).setForegroundColor(Color.parseColor("#333333")).setItalic()
                .append(((it.tbMallFuncs[0].rate * it.tbMallFuncs[0].timelimit / 12 + 1) * it.tbMallFuncs[0].endPay / it.tbMallFuncs[0].timelimit).toInt().toString()).setFontSize(23, true).setForegroundColor(resources.getColor(R.color.app_orange))
                .append("  x").append(it.tbMallFuncs[0].timelimit.toString()).append("期").setFontSize(12, true).setForegroundColor(Color.parseColor("#333333"))
                .create()
            }
            // Assigning the flags replaces any paint flags already set, keeping only
            // strike-through and anti-aliasing.
            tv_car_guide_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            // The whole detail object is posted only after the views have been filled.
            RxBus.INSTANCE.postSignal(it)
        }
    }

    fun initView() {
        topbar.setTitle("商品详情")
        topbar.addLeftBackImageButton().setOnClickListener { onBackClick(it) }

        // The pager gets its adapter before the navigator and ViewPagerHelper.bind attach to it.
        mViewpager.adapter = CarShopPagerAdapter(supportFragmentManager)
        val navigator = CommonNavigator(this)
        // The title adapter gets the indicator, the pager and the same titles, so a tab can drive
        // the pager.
        navigator.adapter = TabTitleAdapter(magicIndicator, mViewpager, mTabTitles)
        magicIndicator.navigator = navigator
        // Binds the indicator to the pager's scroll and page-change events so the two stay in
        // step.
        ViewPagerHelper.bind(magicIndicator, mViewpager)

        btn_left.setOnClickListener { onLeftTabClick(it) }
        btn_right.setOnClickListener { onRightTabClick(it) }
        btn_ask_price.setOnClickListener { onAskPriceClick(it) }
        ll_call_phone.setOnClickListener { onCallClick(it) }
        ll_wx_code.setOnClickListener { onWxCodeClick(it) }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * Highlights the left button in orange, greys the right one, and hides the plan line.
     */
    private fun onLeftTabClick(v: View) {
        (btn_left.background as QMUIRoundButtonDrawable).setBgData(resources
                .getColorStateList(R.color.app_orange))
        (btn_right.background as QMUIRoundButtonDrawable).setBgData(resources
                .getColorStateList(R.color.bg_f8))
        btn_left.setTextColor(resources.getColor(R.color.white))
        btn_right.setTextColor(resources.getColor(R.color.text_222))

        ll_select_price.visibility = View.GONE
    }

    /**
     * The mirror of onLeftTabClick: highlights the right button and shows the plan line again.
     */
    private fun onRightTabClick(v: View) {
        (btn_right.background as QMUIRoundButtonDrawable).setBgData(resources
                .getColorStateList(R.color.app_orange))
        btn_right.setTextColor(resources.getColor(R.color.white))
        (btn_left.background as QMUIRoundButtonDrawable).setBgData(resources
                .getColorStateList(R.color.bg_f8))
        btn_right.setTextColor(resources.getColor(R.color.white))
        btn_left.setTextColor(resources.getColor(R.color.text_222))

        ll_select_price.visibility = View.VISIBLE
    }

    private fun onAskPriceClick(v: View) {
        // Does nothing if the detail has not arrived yet.
        mCarShopDetailInfo?.let {
            val carModelEntity = CarModelEntity()
            carModelEntity.fatherid = it.carSourceVO.serialId
            carModelEntity.catalogid = it.carSourceVO.modelId.toString()
            carModelEntity.catalogname = it.carSourceVO.catalogname
            // The model's ids and name are posted on the bus first, and only then is
            // AskPriceActivity started.
            RxBus.INSTANCE.postSignal(carModelEntity)
            AskPriceActivity.start(this)
        }
    }

    private fun onCallClick(v: View) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mCarShopDetailInfo?.carSourceVO?.phone))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun onWxCodeClick(v: View) {
        // One pooled value builder styles the root first, is cleared and reused for the inflated
        // view, and is released only after its last use.
        val skinValues = QMUISkinValueBuilder.acquire();
        val root = QMUIFrameLayout(this)
        root.background = QMUIResHelper.getAttrDrawable(this, R.attr.qmui_skin_support_popup_bg)
        skinValues.background(R.attr.qmui_skin_support_popup_bg)
        QMUISkinHelper.setSkinValue(root, skinValues)
        // Rounded corners and padding are in dp, converted to pixels through QMUIDisplayHelper.dp2px.
        root.setRadius(QMUIDisplayHelper.dp2px(this, 12))
        val dp20 = QMUIDisplayHelper.dp2px(this, 20)
        root.setPadding(dp20, dp20, dp20, dp20)

        val view = layoutInflater.inflate(R.layout.dialog_bottom_image, null)
        view.setPadding(dp20, dp20, dp20, dp20)
        val iv = view.findViewById<ImageView>(R.id.ivImage)
        GlideImageUtils.loadImage(this, iv, ImageUrlHelper.getFullUrl(mCarShopDetailInfo?.carSourceVO?.wxCode))
        skinValues.clear();
        QMUISkinHelper.setSkinValue(view, skinValues);
        skinValues.release();

        // The image height scales from a 750-wide design to the measured width from ScreenUtils.getScreenWidth(); for
        // example 1080 / 750 * 661 gives about 951.
        val h: Int = (ScreenUtils.getScreenWidth() / 750f * 661).toInt()
        // Integer math sets the width to five sixths of the screen, e.g. 1080 * 5 / 6 = 900. The
        // height still comes from the full screen width.
        val layoutParams = FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() * 5 / 6, h)
        root.addView(view, layoutParams)

        // The popup has a close button and is shown from the clicked view; a blank click or a
        // dismiss only writes a log line.
        QMUIPopups.fullScreenPopup(this)
            .addView(root)
            .closeBtn(true)
            .skinManager(QMUISkinManager.defaultInstance(this))
            .onBlankClick { onPopupBlankClick(it) }
            .onDismiss { onPopupDismiss() }
            .show(v)
    }

    private fun onPopupBlankClick(popup: QMUIFullScreenPopup) {
        LogUtils.d("CarShopDetailAct", "onClickBlank")
    }

    private fun onPopupDismiss() {
        LogUtils.d("CarShopDetailAct", "onDismiss")
    }

    inner class CarShopPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            // The page count follows the titles array, so adding a title adds a page.
            return mTabTitles.size
        }

        override fun getItem(position: Int): Fragment {
            // Position 0 gets the detail fragment and every other position gets a new
            // ShopCarTabFragment.
            return if (position == 0) {
                ShopCarDetailFragment()
            } else {
                ShopCarTabFragment()
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTabTitles[position]
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, carId: String) {
            // Puts the id under the same "carId" key that onCreate reads back.
            val intent = Intent(context, CarShopDetailActivity::class.java).apply {
                putExtra("carId", carId)
            }
            context.startActivity(intent)
        }
    }
}
