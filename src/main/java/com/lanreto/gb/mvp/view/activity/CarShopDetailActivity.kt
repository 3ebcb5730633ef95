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

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.n_2

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.s0_2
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
import com.qmuiteam.qmui.skin.f_2
import com.qmuiteam.qmui.skin.h_2
import com.qmuiteam.qmui.skin.i_2
import com.qmuiteam.qmui.util.g_2
import com.qmuiteam.qmui.util.m_2
import com.qmuiteam.qmui.widget.popup.b_2
import com.qmuiteam.qmui.widget.popup.e_2
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

import contract.CarShopDetailView

import java.lang.ref.WeakReference

import kotlinx.android.synthetic.main.activity_car_shop_detail.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class CarShopDetailActivity : BaseActivity<CarShopDetailPresenter>(), CarShopDetailView {

    private lateinit var mTabTitles: Array<String>

    private var carId = ""

    private var mCarShopDetailInfo: CarShopDetailInfo? = null

    override fun initView2() {
        mPresenter = CarShopDetailPresenter(WeakReference(this))
    }

    override fun getLayoutId() = R.layout.activity_car_shop_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty carId rather than null, so loadCarShopDetail always
        // receives a non-null string.
        carId = intent.getStringExtra("carId") ?: ""
        // Tab titles must be loaded before initView, because the pager adapter and tab navigator
        // both read mTabTitles and it is lateinit.
        mTabTitles = resources.getStringArray(R.array.tab_shop_detail)

        initView()

        // The detail request goes out only after the views and tabs exist, so onGetData can fill
        // them directly.
        mPresenter?.loadCarShopDetail(carId)
    }

    @SuppressLint("SetTextI18n")
    override fun onGetData(carShopDetailInfo: CarShopDetailInfo) {
        carShopDetailInfo.let {
            // The info is kept so the ask-price, call and WeChat-code handlers can read it later;
            // until data arrives it stays null.
            mCarShopDetailInfo = it
            GlideImageUtils.loadImage(this, iv_car, ImageUrlHelper.getFullUrl(it.carSourceVO.serialPic))
            tv_car_name.text = it.carSourceVO.catalogname
            tv_car_now_price.text = it.carSourceVO.nowPrice.toString() + "万"
            // Strike-through is set on the guide price after the payment text is built, marking it
            // as the old price beside nowPrice.
            tv_car_guide_price.text = it.carSourceVO.guidePrice.toString() + "万"
            // monthly payment: (1 + rate * months / 12) * endPay / months
            SpanUtils.Z(ll_select_price)
                .a("方案  ").C(16, true).E(Color.parseColor("#333333"))
                .a("首付 ").C(12, true).E(Color.parseColor("#333333")).G()
                .a(it.tbMallFuncs[0].firstpay).C(23, true).E(resources.getColor(R.color.app_orange))
                .a("  月供  ").C(12, true).E(Color.parseColor("#333333")).G()
                .a(((it.tbMallFuncs[0].rate * it.tbMallFuncs[0].timelimit / 12 + 1) * it.tbMallFuncs[0].endPay / it.tbMallFuncs[0].timelimit).toInt().toString()).C(23, true).E(resources.getColor(R.color.app_orange))
                .a("  x").a(it.tbMallFuncs[0].timelimit.toString()).a("期").C(12, true).E(Color.parseColor("#333333"))
                .p()
            tv_car_guide_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            // The whole detail object is posted on RxBus, so listeners such as the tab fragments
            // can pick up the same data without a second load.
            RxBus.INSTANCE.postSignal(it)
        }
    }

    fun initView() {
        topbar.f0("商品详情")
        topbar.e().setOnClickListener { onBackClick(it) }

        // The pager page count comes from mTabTitles.size, so the string array decides how many
        // tabs exist.
        mViewpager.adapter = CarShopPagerAdapter(supportFragmentManager)
        val navigator = CommonNavigator(this)
        navigator.adapter = TabTitleAdapter(magicIndicator, mViewpager, mTabTitles)
        magicIndicator.navigator = navigator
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

    private fun onLeftTabClick(v: View) {
        (btn_left.background as QMUIRoundButtonDrawable).d(resources
                .getColorStateList(R.color.app_orange))
        (btn_right.background as QMUIRoundButtonDrawable).d(resources
                .getColorStateList(R.color.bg_f8))
        btn_left.setTextColor(resources.getColor(R.color.white))
        btn_right.setTextColor(resources.getColor(R.color.text_222))

        // The left tab hides the payment-plan row and the right tab shows it; each handler also
        // swaps the orange and grey backgrounds of the two buttons.
        ll_select_price.visibility = View.GONE
    }

    private fun onRightTabClick(v: View) {
        (btn_right.background as QMUIRoundButtonDrawable).d(resources
                .getColorStateList(R.color.app_orange))
        btn_right.setTextColor(resources.getColor(R.color.white))
        (btn_left.background as QMUIRoundButtonDrawable).d(resources
                .getColorStateList(R.color.bg_f8))
        btn_right.setTextColor(resources.getColor(R.color.white))
        btn_left.setTextColor(resources.getColor(R.color.text_222))

        ll_select_price.visibility = View.VISIBLE
    }

    private fun onAskPriceClick(v: View) {
        // Nothing happens before the detail has loaded, because the ask-price screen needs the
        // serial, model id and name.
        mCarShopDetailInfo?.let {
            val carModelEntity = CarModelEntity()
            carModelEntity.fatherid = it.carSourceVO.serialId
            carModelEntity.catalogid = it.carSourceVO.modelId.toString()
            carModelEntity.catalogname = it.carSourceVO.catalogname
            // The model is posted on RxBus before AskPriceActivity starts, so the new screen can
            // receive it.
            RxBus.INSTANCE.postSignal(carModelEntity)
            AskPriceActivity.start(this)
        }
    }

    private fun onCallClick(v: View) {
        // If the detail has not loaded, the string "null" is placed after "tel:"; the dialer only
        // shows the number and does not call it.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mCarShopDetailInfo?.carSourceVO?.phone))
        // NEW_TASK is set on the dial intent, so it does not depend on this activity's task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun onWxCodeClick(v: View) {
        val skinManager = i_2.a();
        val root = QMUIFrameLayout(this)
        root.background = m_2.g(this, R.attr.qmui_skin_support_popup_bg)
        skinManager.d(R.attr.qmui_skin_support_popup_bg)
        f_2.k(root, skinManager)
        // Rounded corners and padding are in dp, converted to pixels through g_2.d.
        root.setRadius(g_2.d(this, 12))
        val dp20 = g_2.d(this, 20)
        root.setPadding(dp20, dp20, dp20, dp20)

        val view = layoutInflater.inflate(R.layout.dialog_bottom_image, null)
        view.setPadding(dp20, dp20, dp20, dp20)
        val iv = view.findViewById<ImageView>(R.id.ivImage)
        GlideImageUtils.loadImage(this, iv, ImageUrlHelper.getFullUrl(mCarShopDetailInfo?.carSourceVO?.wxCode))
        skinManager.m();
        f_2.k(view, skinManager);
        skinManager.B();

        // The image height scales from a 750-wide design to the measured width from s0_2.e(); for
        // example 1080 / 750 * 661 gives about 951.
        val h: Int = (s0_2.e() / 750f * 661).toInt()
        // The image is five sixths of that width, so 1080 gives 900, while the height keeps the
        // 661/750 proportion of the full width.
        val layoutParams = FrameLayout.LayoutParams(s0_2.e() * 5 / 6, h)
        root.addView(view, layoutParams)

        e_2.a(this)
            .w(root)
            .B(true)
            .s(h_2.j(this))
            .M { onPopupBlankClick(it) }
            .n { onPopupDismiss() }
            .N(v)
    }

    /**
     * Tapping outside the popup and dismissing it only write log lines.
     */
    private fun onPopupBlankClick(popup: b_2) {
        e0_2.D("CarShopDetailAct", "onClickBlank")
    }

    private fun onPopupDismiss() {
        e0_2.D("CarShopDetailAct", "onDismiss")
    }

    inner class CarShopPagerAdapter(fm: FragmentManager): n_2(fm) {
        override fun getCount(): Int {
            return mTabTitles.size
        }

        override fun a(position: Int): Fragment {
            // Position 0 is the detail page; every other position, whatever the array length, gets
            // a ShopCarTabFragment.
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
        fun showCarShopDetailActivity(context: Context, carId: String) {
            // The key "carId" must match the key read in onCreate.
            val intent = Intent(context, CarShopDetailActivity::class.java).apply {
                putExtra("carId", carId)
            }
            context.startActivity(intent)
        }
    }
}
