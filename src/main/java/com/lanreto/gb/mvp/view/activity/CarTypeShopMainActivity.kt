/*
 * Shows one car type's details next to a seller card built from shared preferences. onCreate reads
 * the carId extra, sets up the top bar, list and seller card through initView, then asks the
 * presenter for details. The presenter is created in initView2 and returns the details through
 * onGetData, which passes them to the list adapter.
 */
package com.lanreto.gb.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.PhoneUtils
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarTypeShopDetailInfo
import com.lanreto.gb.mvp.model.entity.SellerInfo
import com.lanreto.gb.mvp.presenter.CarTypeShopDetailPresenter
import com.lanreto.gb.mvp.view.adapter.CarParamAdapter
import com.lanreto.gb.utils.GlideImageUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import app.view.CarTypeShopDetailView
import java.lang.ref.WeakReference

class CarTypeShopMainActivity : BaseActivity<CarTypeShopDetailPresenter>(), CarTypeShopDetailView {
    /**
     * Created with an empty list in initView and filled only through setDetailInfo.
     */
    private lateinit var carTypeParamAdapter: CarParamAdapter
    private lateinit var carId: String

    companion object {
        /** 启动该页面的入口 */
        @JvmStatic
        fun showCarTypeMainActivity(context: Context, carId: String) {
            val intent = Intent(context, CarTypeShopMainActivity::class.java)
            intent.putExtra("carId", carId)
            context.startActivity(intent)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun callSeller(sellInfo: SellerInfo, view: View) {
        // Hands the seller's stored phone number to PhoneUtils.dial; the view argument is not
        // read.
        PhoneUtils.dial(sellInfo.saler_phone)
    }

    fun getSellerData() {
        // Parses the seller JSON stored under SELL_INFO. The call button's listener captures the
        // parsed object, so later changes to the stored value do not reach this screen.
        val sellInfo: SellerInfo = GsonUtils.fromJson(
            SPUtils.getInstance().getString("SELL_INFO"),
            SellerInfo::class.java
        )
        GlideImageUtils.loadWithPlaceholder(this, findViewById<ImageView>(R.id.ivSellerAvatar),
            sellInfo.saler_pic, R.drawable.default_image_grey_bg)
        findViewById<TextView>(R.id.tvSellerName).text = sellInfo.saler_name
        findViewById<TextView>(R.id.tvSellerCompany).text = sellInfo.saler_com_name

        findViewById<QMUIRoundButton>(R.id.btnCallSeller).setOnClickListener {
            callSeller(sellInfo, it)
        }
    }

    fun initView() {
        val title: QMUITopBar = findViewById(R.id.topBar)
        title.setTitle("车型详情")
        title.addLeftBackImageButton().setOnClickListener({ onBackClick(it) })
        with (findViewById<RecyclerView>(R.id.recyclerView)) {
            layoutManager = LinearLayoutManager(this@CarTypeShopMainActivity)
            carTypeParamAdapter = CarParamAdapter(this@CarTypeShopMainActivity, ArrayList())
            adapter = carTypeParamAdapter
        }
        getSellerData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        carId = intent.getStringExtra("carId") ?: ""
        initView()
        // Runs after initView so that carTypeParamAdapter is already set when onGetData uses it.
        presenter.getCarTypeShopDetail(carId)
    }

    override fun onGetData(carTypeShopDetailInfo: CarTypeShopDetailInfo) {
        carTypeParamAdapter.setDetailInfo(carTypeShopDetailInfo)
    }

    override fun initView2() {
        presenter = CarTypeShopDetailPresenter(WeakReference(this))
    }

    override fun getLayoutId() = R.layout.activity_car_type_shop_main
}
