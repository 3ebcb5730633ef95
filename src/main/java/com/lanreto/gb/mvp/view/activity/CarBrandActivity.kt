/*
 * First step of picking a car: lists all brands, opens the series screen for a tapped brand and,
 * once a model is chosen further on, hands that result back to its own caller. The brands come
 * from CarBrandPresenter2 through showCarBrands into the list the adapter reads. That list is
 * therefore refilled in place rather than replaced.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ListView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarBrandInfo
import com.lanreto.gb.mvp.presenter.CarBrandPresenter2
import com.lanreto.gb.mvp.view.adapter.BrandDropDownAdapter
import com.qmuiteam.qmui.widget.QMUITopBar
import app.view.CarBrandView
import java.lang.ref.WeakReference

/**
 * 文件： CarBrandActivity
 *
 * 描述： 品牌选择，选中品牌后选车系、车型
 */
class CarBrandActivity : BaseActivity<CarBrandPresenter2>(), CarBrandView {

    companion object {
        /**
         * The chosen model comes back under the given request code as "car_model_info".
         */
        fun start(activity: Activity, code: Int) {
            val intent = Intent(activity, CarBrandActivity::class.java)
            activity.startActivityForResult(intent, code)
        }
    }

    private val brands: MutableList<CarBrandInfo.CarBrand> = arrayListOf()
    private lateinit var brandAdapter: BrandDropDownAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_car_brand
    }

    override fun initView2() {
        presenter = CarBrandPresenter2(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first: brandAdapter is lateinit and showCarBrands uses it, so brands
        // delivered before it was set would throw.
        initView()
        presenter?.loadCarBrands(true)
    }

    fun initView() {
        findViewById<QMUITopBar>(R.id.topBar).setTitle("选择品牌")
        findViewById<QMUITopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }

        brandAdapter = BrandDropDownAdapter(brands, this)
        findViewById<ListView>(R.id.listView).adapter = brandAdapter
        findViewById<ListView>(R.id.listView).setOnItemClickListener { _, _, position, _ ->
            brandAdapter.setSelectedPosition(position)
            // position indexes brands directly, the same list the adapter shows, so a tap maps to
            // the brand on screen.
            CarSeriesActivity.start(this, SELECT_BRAND, brands[position].catalogid, 0)
        }
    }

    /**
     * The brands of each index letter follow one another; the server marks the first of each.
     */
    override fun showCarBrands(listCarListBean: CarBrandInfo) {
        brands.clear()
        // Brands are joined in the map's iteration order; a null tree leaves the list empty.
        listCarListBean.brandTreeInfo?.values?.forEach { brands.addAll(it) }
        brandAdapter.notifyDataSetChanged()
    }

    /**
     * A model chosen further on is passed up and this screen closes; coming back without one
     * leaves the brands open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not compared, so an OK result from any screen started here is passed
        // up with its data, including car_model_info.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
