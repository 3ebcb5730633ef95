/*
 * Shows a group-buy sign-up form for one car and sends the entered name and phone to the
 * presenter. onCreate takes the series and type ids from the launching intent and wires the back
 * and submit buttons. A submit validates the fields and calls the presenter. The presenter answers
 * through onSuccess, which closes this screen and opens a status screen. updateCarInfo fills in
 * the car's name, price, sign-up count and photo.
 */
package com.lanreto.gb.mvp.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.RegexUtils
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo
import com.lanreto.gb.mvp.presenter.CarInquiryPresenter2
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import app.view.CarSeriesMainView
import java.lang.ref.WeakReference

class CarSeriesGroupBuyActivity : BaseActivity<CarInquiryPresenter2>(), CarSeriesMainView {
    /**
     * Both ids are set in onCreate before the buttons get listeners, so a submit always finds them
     * set; a missing extra gives an empty string.
     */
    private lateinit var carSeriesId: String
    private lateinit var carTypeId: String

    override fun getLayoutId(): Int = R.layout.activity_car_series_group_buy

    override fun initView2() {
        presenter = CarInquiryPresenter2(WeakReference(this))
    }

    private fun submitInfo() {
        val userName = findViewById<EditText>(R.id.etName).text.toString().trim()
        val userPhone = findViewById<EditText>(R.id.etPhone).text.toString().trim()
        // Checks run in order and stop at the first failure. An empty trimmed name shows the name
        // toast, and then a phone that fails RegexUtils.isMobileSimple shows the phone toast. Only
        // input that passes both reaches the presenter, along with the two ids.
        when {
            userName.isEmpty() -> Toast.makeText(this, "请输入姓名！", Toast.LENGTH_SHORT).show()
            !RegexUtils.isMobileSimple(userPhone) -> Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show()
            TextUtils.isEmpty(userName) -> Toast.makeText(this, "请输入姓名！", Toast.LENGTH_SHORT)
                .show()
            else -> presenter?.submitInquiry(carSeriesId, carTypeId, userName, userPhone)
        }
    }

    private fun closeOnClick(view: View) {
        finish()
    }

    private fun submitOnClick(view: View) {
        submitInfo()
    }

    fun initView() {
        findViewById<QMUITopBar>(R.id.topBar).setTitle("团购")
        findViewById<QMUITopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener(this::closeOnClick)
        findViewById<QMUIRoundButton>(R.id.btnSubmit).setOnClickListener(this::submitOnClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        carSeriesId = intent?.getStringExtra(CAR_SERIES_ID) ?: ""
        carTypeId = intent?.getStringExtra(CAR_TYPE_ID) ?: ""
        initView()
    }

    override fun onSuccess(msg: String) {
        // finish only marks this activity to close, so the status screen can still be started from
        // it on the next line.
        finish()
        CommonStatusActivity.start(this)
    }

    @SuppressLint("SetTextI18n")
    override fun updateCarInfo(carSeriesMainInfo: CarSeriesMainInfo) {
        findViewById<TextView>(R.id.tvCarName).text = carSeriesMainInfo.carInfo.catalogname
        // The reference price gets a 万 suffix, so 12.5 shows as "12.5万"; the count line reads, for
        // example, "30人已报名".
        findViewById<TextView>(R.id.tvPrice).text = "${carSeriesMainInfo.referencePrice}万"
        findViewById<TextView>(R.id.tvApplyCount).text = "${carSeriesMainInfo.applyCount}人已报名"
        // The stored photo value is turned into a full URL before it is loaded into the image
        // view.
        GlideImageUtils.loadImage(
            this,
            findViewById<ImageView>(R.id.ivCarPhoto),
            ImageUrlHelper.getFullUrl(carSeriesMainInfo.carInfo.photo)
        )
    }

    companion object {
        private const val CAR_SERIES_ID = "carSeriesId"
        private const val CAR_TYPE_ID = "carTypeId"

        @JvmStatic
        fun start(activity: Activity, carSeriesId: String, carTypeId: String) {
            activity.startActivity(Intent(activity, CarSeriesGroupBuyActivity::class.java).apply {
                putExtra(CAR_SERIES_ID, carSeriesId)
                putExtra(CAR_TYPE_ID, carTypeId)
            })
        }
    }
}
