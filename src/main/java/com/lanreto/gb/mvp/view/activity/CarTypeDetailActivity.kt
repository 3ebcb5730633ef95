/*
 * Shows one model with the sellers quoting it, plus a badge for the compare list. onCreate asks
 * CarModelPresenter for the detail and the compare count. The detail goes through onGetData to the
 * presenter's updateCarDetail and comes back in onUpdateData for the adapter, while the count
 * arrives in onGetCount. addToCompare hands a model to the presenter to save.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.CarModelView
import com.blankj.utilcode.util.SPUtils
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity
import com.lanreto.gb.mvp.model.entity.CarModelDetailInfo
import com.lanreto.gb.mvp.model.entity.SellerInfo
import com.lanreto.gb.mvp.presenter.CarModelPresenter
import com.lanreto.gb.mvp.view.adapter.CarTypeDetailAdapter
import com.qmuiteam.qmui.widget.QMUITopBar
import java.lang.ref.WeakReference

/**
 * 车型详情: the model's card with compare and group buy, then the sellers quoting it; the badge
 * counts the local compare list and opens it.
 */
class CarTypeDetailActivity : BaseActivity<CarModelPresenter>(), CarModelView {

    companion object {
        private const val CAR_ID = "carId"

        fun start(activity: Activity, carId: String) {
            val intent = Intent(activity, CarTypeDetailActivity::class.java)
            intent.putExtra(CAR_ID, carId)
            activity.startActivity(intent)
        }
    }

    private val sellers = mutableListOf<SellerInfo>()
    private lateinit var detailAdapter: CarTypeDetailAdapter

    override fun getLayoutId(): Int = R.layout.activity_car_type_detail

    override fun initView2() {
        presenter = CarModelPresenter(WeakReference(this))
        val topBar = findViewById<QMUITopBar>(R.id.topBar)
        topBar.setTitle("车型详情")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        detailAdapter = CarTypeDetailAdapter(this, sellers)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@CarTypeDetailActivity)
            adapter = detailAdapter
        }
        // Opens the compare list whether or not a detail has loaded.
        findViewById<View>(R.id.rlCompare).setOnClickListener { CarCompareAddActivity.start(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is used without a null check, so initView2 must have set it by the time
        // super.onCreate returns.
        presenter.loadCarModel(intent.getStringExtra(CAR_ID) ?: "")
        presenter.loadCompareCount()
    }

    fun addToCompare(carModelEntity: CarModelEntity) {
        presenter.saveCarModel(carModelEntity)
    }

    /**
     * The detail is shown once the presenter has marked whether the model is already in the
     * compare list.
     */
    override fun onGetData(carModelDetailInfo: CarModelDetailInfo) {
        // The detail is passed back through the presenter rather than straight to the adapter, so
        // the adapter only ever sees it after that round trip.
        presenter.updateCarDetail(carModelDetailInfo)
    }

    override fun onUpdateData(carModelDetailInfo: CarModelDetailInfo) {
        detailAdapter.updateDetail(carModelDetailInfo)
    }

    override fun onGetCount(count: Int) {
        // The adapter reads COMPARE_COUNT to cap the list at nine models, as the series page does.
        SPUtils.getInstance().put("COMPARE_COUNT", count)
        val badge = findViewById<TextView>(R.id.tvCompareCount)
        // A count of 0 hides the badge; a count of 3, for example, shows it with the text 3.
        badge.visibility = if (count == 0) View.GONE else View.VISIBLE
        badge.text = count.toString()
    }
}
