/*
 * Shows the cities of one province in a list. A caller starts the screen with a province id. The
 * presenter fetches the cities and hands them back through onGetCity, which refills the list the
 * adapter was built with. The presenter holds the screen only through a weak reference.
 * cityAdapter is lateinit, so initView must run before a result reaches onGetCity.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.ProvinceCityInfo
import com.lanreto.gb.mvp.presenter.CityPresenter
import com.lanreto.gb.mvp.view.adapter.CitySelectAdapter
import com.qmuiteam.qmui.widget.QMUITopBar
import app.view.CitySelectView
import java.lang.ref.WeakReference

/**
 * 文件： CitySelectActivity
 *
 * 描述： 城市选择
 */
class CitySelectActivity : BaseActivity<CityPresenter>(), CitySelectView {

    companion object {
        const val CITY_INFO = "city_info"

        /**
         * Launches the screen for a result with the caller's request code; the province id travels
         * as the provId extra that onCreate reads.
         */
        fun start(activity: Activity, code: Int, provId: String) {
            val intent = Intent(activity, CitySelectActivity::class.java)
            intent.putExtra("provId", provId)
            activity.startActivityForResult(intent, code)
        }
    }

    /**
     * Kept as one instance and refilled in place, because this is the list object handed to the
     * adapter in initView.
     */
    private val cities: MutableList<ProvinceCityInfo.ProvinceCity> = arrayListOf()
    private lateinit var cityAdapter: CitySelectAdapter

    override fun onGetCity(provinceCityInfo: ProvinceCityInfo) {
        cities.clear()
        cities.addAll(provinceCityInfo.data)
        cityAdapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_city_select
    }

    fun initView() {
        findViewById<QMUITopBar>(R.id.topBar).setTitle("选择城市")
        findViewById<QMUITopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }

        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        cityAdapter = CitySelectAdapter(cities, this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = cityAdapter
    }

    override fun initView2() {
        presenter = CityPresenter(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing provId extra becomes an empty string, so getCities never gets null; if
        // presenter has not been assigned yet, the safe call does nothing.
        presenter?.getCities(intent.getStringExtra("provId") ?: "")

        initView()
    }
}
