/*
 * Filters car series by condition and pages through the results. Three tag grids, a brand
 * drop-down and a sort drop-down each set one field and then call reload, which resets page to 1.
 * loadSeries always sends all six values to HomeConditionPresenter. Replies arrive in updateList,
 * which replaces or appends to series depending on page, while LoadMoreAdapter asks for the next
 * page by incrementing page. Brands arrive separately, through updateBrand.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.HomeConditionView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarBrandInfo
import com.lanreto.gb.mvp.model.entity.ConditionSeriesInfo
import com.lanreto.gb.mvp.presenter.HomeConditionPresenter
import com.lanreto.gb.mvp.view.adapter.BaseListAdapter
import com.lanreto.gb.mvp.view.adapter.BrandDropDownAdapter
import com.lanreto.gb.mvp.view.adapter.DefaultDropDownAdapter
import com.lanreto.gb.mvp.view.adapter.SelectCarGridAdapter
import com.lanreto.gb.mvp.view.adapter.wrap.LoadMoreAdapter
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper
import com.qmuiteam.qmui.widget.QMUITopBar
import java.lang.ref.WeakReference

/**
 * 条件选车: level, price and displacement tags (their index is the condition, 0 meaning any),
 * brand and sort order; the series that meet them, a page at a time.
 */
class SelectCarActivity : BaseActivity<HomeConditionPresenter>(), HomeConditionView {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SelectCarActivity::class.java))
        }
    }

    /**
     * The chosen index in the select_car_level grid. price and output do the same for their grids.
     */
    private var level = 0
    private var price = 0
    private var output = 0
    /**
     * Replaced by the tapped brand's catalogid; loads before any brand tap send this initial
     * value.
     */
    private var brandId = ""
    /**
     * The tapped position in the select_car_sort list, sent to the server as it is.
     */
    private var sortType = 0
    /**
     * The page last requested. reload sets it to 1, load-more pre-increments it, and updateList
     * reads it to decide whether to clear.
     */
    private var page = 1

    /**
     * Grid adapters keyed by tag, so carPriceClick can mark the tapped cell in the right grid.
     */
    private val grids = mutableMapOf<String, SelectCarGridAdapter>()
    private val brands = mutableListOf<CarBrandInfo.CarBrand>()
    private val series = mutableListOf<ConditionSeriesInfo.CarPriceMapBean>()
    private lateinit var brandAdapter: BrandDropDownAdapter
    private lateinit var sortAdapter: DefaultDropDownAdapter
    private lateinit var loadMoreAdapter: LoadMoreAdapter

    override fun getLayoutId(): Int = R.layout.activity_select_car

    override fun initView2() {
        presenter = HomeConditionPresenter(WeakReference(this))
        findViewById<QMUITopBar>(R.id.topBar).setTitle("条件选车")
        findViewById<QMUITopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }
        // Each tag string links a grid both to its entry in grids and to the field carPriceClick
        // updates.
        setupGrid(R.id.rvLevel, "level", R.array.select_car_level)
        setupGrid(R.id.rvPrice, "price", R.array.select_car_price)
        setupGrid(R.id.rvOutput, "output", R.array.select_car_output)

        val lvBrand = findViewById<ListView>(R.id.lvBrand)
        brandAdapter = BrandDropDownAdapter(brands, this)
        lvBrand.adapter = brandAdapter
        lvBrand.setOnItemClickListener { _, _, position, _ ->
            brandAdapter.setSelectedPosition(position)
            // Position 0 is the any-brand entry that updateBrand puts first, so tapping it sends
            // "0".
            brandId = brands[position].catalogid
            findViewById<TextView>(R.id.tvBrand).text = brands[position].catalogname
            lvBrand.visibility = View.GONE
            reload()
        }
        // Opening one drop-down hides the other, so at most one is visible at a time.
        findViewById<TextView>(R.id.tvBrand).setOnClickListener { toggle(lvBrand, R.id.lvSort) }

        val lvSort = findViewById<ListView>(R.id.lvSort)
        val sorts = resources.getStringArray(R.array.select_car_sort).toList()
        sortAdapter = DefaultDropDownAdapter(this, sorts)
        lvSort.adapter = sortAdapter
        lvSort.setOnItemClickListener { _, _, position, _ ->
            sortAdapter.setSelectedPosition(position)
            sortType = position
            findViewById<TextView>(R.id.tvSort).text = sorts[position]
            lvSort.visibility = View.GONE
            reload()
        }
        findViewById<TextView>(R.id.tvSort).setOnClickListener { toggle(lvSort, R.id.lvBrand) }

        findViewById<RecyclerView>(R.id.rvSeries).layoutManager = LinearLayoutManager(this)
        // The listener pre-increments page before requesting, so a trigger while page is 1 asks
        // for page 2.
        loadMoreAdapter = LoadMoreAdapter(SeriesAdapter(series))
                .setLoadMoreLayoutId(R.layout.item_complain_load_more)
                .setLoadMoreListener { loadSeries(++page) }
        findViewById<RecyclerView>(R.id.rvSeries).adapter = loadMoreAdapter

        // Brands and the first page of series are requested one after the other and fill separate
        // lists.
        presenter.loadBrands(false)
        loadSeries(page)
    }

    private fun setupGrid(id: Int, tag: String, names: Int) {
        val adapter = SelectCarGridAdapter(tag, this, resources.getStringArray(names).toMutableList())
        grids[tag] = adapter
        // Four tags per row.
        findViewById<RecyclerView>(id).layoutManager = GridLayoutManager(this, 4)
        findViewById<RecyclerView>(id).adapter = adapter
    }

    /** Shows or hides one drop-down list, closing the other. */
    private fun toggle(list: ListView, other: Int) {
        findViewById<ListView>(other).visibility = View.GONE
        list.visibility = if (list.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * Handles a tap in a grid: position becomes the condition for the grid named by tag. An
     * unknown tag changes no field and marks no cell, but still reloads.
     */
    fun carPriceClick(position: Int, tag: String) {
        grids[tag]?.setCheckItemPosition(position)
        when (tag) {
            "level" -> level = position
            "price" -> price = position
            "output" -> output = position
        }
        reload()
    }

    private fun reload() {
        // Any filter change starts again at page 1, so updateList clears the old results instead
        // of appending to them.
        page = 1
        loadSeries(page)
    }

    private fun loadSeries(page: Int) {
        // The page parameter shadows the field; every caller passes the field's current value.
        presenter.loadConditionSeries(level, price, output, page, brandId, sortType)
    }

    /**
     * Any brand comes first, as "0" (the server's any).
     */
    override fun updateBrand(listCarListBean: CarBrandInfo) {
        brands.clear()
        brands.add(CarBrandInfo.CarBrand().apply {
            catalogid = "0"
            catalogname = "不限品牌"
        })
        // The server's brand groups follow the any-brand row, so real brands start at position 1.
        listCarListBean.brandTreeInfo?.values?.forEach { brands.addAll(it) }
        brandAdapter.notifyDataSetChanged()
    }

    /**
     * The first page replaces the list; the next ones are added while pages remain.
     */
    override fun updateList(conditionSeriesInfo: ConditionSeriesInfo) {
        // This reads the page field at the moment the reply arrives; e.g. after load-more has set
        // page to 3, the reply is appended.
        if (page == 1) {
            series.clear()
        }
        series.addAll(conditionSeriesInfo.carPriceMap ?: emptyList())
        // e.g. with pages = 5, page 4 keeps the load-more row and page 5 removes it; with pages of
        // 0 or 1, the row goes after the first page.
        loadMoreAdapter.setHasMore(page < conditionSeriesInfo.pages)
        loadMoreAdapter.notifyDataSetChanged()
    }

    inner class SeriesAdapter(list: List<ConditionSeriesInfo.CarPriceMapBean>) :
            BaseListAdapter<ConditionSeriesInfo.CarPriceMapBean>(list) {

        override fun getLayoutId(): Int = R.layout.item_select_car_series

        /**
         * The row shows the series name, the carzdj price followed by 万, the level and a rounded
         * photo. A tap opens the series page by seriesid.
         */
        override fun bindItem(holder: RecyclerView.ViewHolder, data: ConditionSeriesInfo.CarPriceMapBean, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.catalogNameText).text = data.series
            holder.itemView.findViewById<TextView>(R.id.priceText).text = "${data.carzdj}万"
            holder.itemView.findViewById<TextView>(R.id.tvLevel).text = data.level
            GlideImageUtils.loadRounded(this@SelectCarActivity, holder.itemView.findViewById<ImageView>(R.id.carImage),
                    ImageUrlHelper.getFullUrl(data.sphoto))
            holder.itemView.setOnClickListener { CarSeriesMainActivity.start(this@SelectCarActivity, data.seriesid.toString()) }
        }
    }
}
