/*
 * Lists car series fetched by HotCarPresenter, each row handled by HotCarSeriesAdapter. onCreate
 * sets up the top bar and a RecyclerView whose adapter shares carSeriesList, then asks the
 * presenter to load. The presenter answers through onGetData, which refills that same list and
 * redraws. presenter, which initView2 assigns, must already be set when onCreate calls
 * loadHotCars.
 */
package com.lanreto.gb.mvp.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.HotCarView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarSeries
import com.lanreto.gb.mvp.model.entity.HotCarInfo
import com.lanreto.gb.mvp.presenter.HotCarPresenter
import com.lanreto.gb.mvp.view.adapter.HotCarSeriesAdapter
import com.qmuiteam.qmui.widget.QMUITopBar
import java.lang.ref.WeakReference

/**
 * 热门车型: the server's hottest series, each row opening the series page.
 */
class HotCarTypeActivity : BaseActivity<HotCarPresenter>(), HotCarView {

    /**
     * The adapter is handed this exact list and it is never reassigned, so every update has to
     * change it in place.
     */
    private val carSeriesList: MutableList<CarSeries> = mutableListOf()

    override fun getLayoutId(): Int = R.layout.activity_hot_car_type

    override fun initView2() {
        presenter = HotCarPresenter(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<QMUITopBar>(R.id.topBar).setTitle("热门车型")
        findViewById<QMUITopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        // The adapter is built over the still-empty list; rows appear only after onGetData fills
        // it.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = HotCarSeriesAdapter(this, carSeriesList)
        presenter.loadHotCars()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onGetData(hotCarInfo: HotCarInfo) {
        // The adapter holds this list, so it is refilled in place.
        carSeriesList.clear()
        // A null carInfoList leaves the list empty, so the screen shows no rows rather than
        // keeping an earlier result.
        hotCarInfo.carInfoList?.run { carSeriesList.addAll(this) }
        findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * A plain launch with no extras; the screen needs nothing from its caller.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, HotCarTypeActivity::class.java))
        }
    }
}
