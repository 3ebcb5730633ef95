/*
 * A two-step place picker. This screen lists provinces from ProvincePresenter, and tapping one
 * opens CitySelectActivity for that province's catalogid. When the city screen returns OK, its
 * result intent gets the province name added. For callers that passed a "from" extra, it also gets
 * the city name and id, and the place is saved. The intent is then handed back to this screen's
 * caller. provinces and names stay index-aligned, so a list position picks the matching province.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ListView
import com.lanreto.app.cache.MyPrefer
import com.lanreto.app.model.City
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.ProvinceCityInfo
import com.lanreto.gb.mvp.model.entity.ProvinceInfo
import com.lanreto.gb.mvp.presenter.ProvincePresenter
import com.lanreto.gb.mvp.view.adapter.DefaultDropDownAdapter
import com.qmuiteam.qmui.widget.QMUITopBar
import app.view.ProvinceView
import java.lang.ref.WeakReference

/**
 * 文件： ProvinceSelectActivity
 *
 * 描述： 省份选择，选中省份后选城市
 */
class ProvinceSelectActivity : BaseActivity<ProvincePresenter>(), ProvinceView {

    companion object {
        const val PROV_NAME = "prov_name"
        /**
         * The request code for the city screen only; it is separate from the code the caller
         * passed to startForResult.
         */
        private const val SELECT_CITY = 1001

        /**
         * The chosen city comes back under the given request code as "city_info", with its
         * province's name as "prov_name".
         */
        fun startForResult(activity: Activity, code: Int) {
            val intent = Intent(activity, ProvinceSelectActivity::class.java)
            activity.startActivityForResult(intent, code)
        }
    }

    /**
     * Provinces from every group of the server's map, flattened into one list in the map's
     * iteration order.
     */
    private val provinces: MutableList<ProvinceInfo.Province> = arrayListOf()
    /**
     * Display names parallel to provinces: names[i] is provinces[i].catalogname.
     */
    private val names: MutableList<String> = arrayListOf()
    private lateinit var provinceAdapter: DefaultDropDownAdapter
    /**
     * Set on a tap so onActivityResult can attach its name; null until a province is tapped.
     */
    private var province: ProvinceInfo.Province? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_province_select
    }

    override fun initView2() {
        presenter = ProvincePresenter(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run before loadProvinces, because onGetProvinceData notifies
        // provinceAdapter, which only initView creates.
        initView()
        presenter?.loadProvinces()
    }

    fun initView() {
        findViewById<QMUITopBar>(R.id.topBar).setTitle("选择省份")
        findViewById<QMUITopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }

        provinceAdapter = DefaultDropDownAdapter(this, names)
        findViewById<ListView>(R.id.listView).adapter = provinceAdapter
        findViewById<ListView>(R.id.listView).setOnItemClickListener { _, _, position, _ ->
            provinceAdapter.setSelectedPosition(position)
            province = provinces[position]
            CitySelectActivity.start(this, SELECT_CITY, provinces[position].catalogid)
        }
    }

    override fun onGetProvinceData(provinceInfo: ProvinceInfo) {
        provinces.clear()
        // A null map gives an empty list; e.g. groups {A: [p1, p2], B: [p3]} become [p1, p2, p3].
        provinceInfo.provTreeInfo?.values?.forEach { provinces.addAll(it) }
        names.clear()
        // Rebuilt from provinces right after it, so both lists keep the same length and order.
        provinces.forEach { names.add(it.catalogname) }
        provinceAdapter.notifyDataSetChanged()
    }

    /**
     * The city chosen is passed up and this screen closes; coming back without one leaves the
     * provinces open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_CITY && resultCode == Activity.RESULT_OK && data != null) {
            // The city screen's own result intent is reused, so its CITY_INFO extra passes through
            // to this screen's caller.
            data.putExtra(PROV_NAME, province?.catalogname)
            // The older screens start this as their city choice (with "from"): they read the city
            // as cityName and cityId, and as the place kept in MyPrefer
            if (intent.hasExtra("from")) {
                // The cast expects CitySelectActivity to have put a ProvinceCityInfo.ProvinceCity
                // under CITY_INFO.
                val city = data.getSerializableExtra(CitySelectActivity.CITY_INFO) as ProvinceCityInfo.ProvinceCity
                data.putExtra("cityName", city.name).putExtra("cityId", city.id)
                MyPrefer.getInstance().saveLocation(City(city.name, city.id, City.FLAG_NO))
            }
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
