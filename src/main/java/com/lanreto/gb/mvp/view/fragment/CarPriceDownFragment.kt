/*
 * Shows cars whose prices dropped in a city, grouped under tags. The presenter is asked for the
 * stored city's prices on activity creation, on setCity and on swipe-to-refresh. Its start and end
 * callbacks toggle the refresh spinner, and its result arrives in onGetCarPriceDown. That callback
 * keeps the whole tag-to-cars map, shows the first tag's cars and hands the tag names to the
 * hosting CarRankingActivity, whose tag choice can then call filterByTag. The adapter holds
 * carInfoList itself, so every update changes that list in place and then notifies the adapter.
 */
package com.lanreto.gb.mvp.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.view.CarPriceDownView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarPriceDownInfo
import com.lanreto.gb.mvp.presenter.CarPricePresenter
import com.lanreto.gb.mvp.view.activity.CarRankingActivity
import com.lanreto.gb.mvp.view.adapter.CarPriceRankingAdapter
import java.lang.ref.WeakReference

/**
 * A simple [Fragment] subclass.
 * Use the [CarPriceDownFragment.newInstance] factory method to
 * create instances of this fragment.
 */
class CarPriceDownFragment : BaseFragment<CarPricePresenter>(), CarPriceDownView {
    /**
     * City sent with each request. It stays empty until setCity runs, so the request from
     * onActivityCreated sends an empty string unless setCity came first.
     */
    private var city: String = ""
    /**
     * Latest response keyed by tag, kept so filterByTag can switch lists without a new request.
     */
    private var mapData: Map<String, List<CarPriceDownInfo.CarInfo>> = emptyMap()
    private val tagList = mutableListOf<String>()
    /**
     * Same list object the adapter displays. It must be changed in place, never reassigned, or the
     * adapter keeps showing the old list.
     */
    private val carInfoList = mutableListOf<CarPriceDownInfo.CarInfo>()

    override fun initView() {
        presenter = CarPricePresenter(WeakReference(this))
    }

    fun setupViews() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = CarPriceRankingAdapter(activity!!, carInfoList)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setColorSchemeColors(resources.getColor(R.color.app_orange))
        // A pull reloads with the city last stored by setCity.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener({
            refreshData(this@CarPriceDownFragment)
        })
    }

    private fun refreshData(carPriceDownFragment: CarPriceDownFragment) {
        presenter?.run {
            getCarPrices(carPriceDownFragment.city)
        }
    }

    fun setCity(city: String) {
        // Stored before requesting so that later pull-to-refresh loads use the same city.
        this.city = city
        presenter?.getCarPrices(city)
    }

    /**
     * With declines {A=[c1,c2], B=[c3]}, filterByTag("B") shows only c3. A tag missing from
     * mapData leaves the list empty.
     */
    fun filterByTag(tag: String) {
        carInfoList.clear()
        mapData[tag]?.run { carInfoList.addAll(this) }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: android.os.Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter?.getCarPrices(city)
        // Attaches the adapter to carInfoList, which needs the view returned by onCreateView
        // because setupViews calls requireView.
        setupViews()
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_car_price_down, container, false)
    }

    override fun onNetWorkEnd() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    /**
     * The spinner is shown for every presenter load, not only for those started by a pull.
     */
    override fun onNetWorkStart() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true
    }

    override fun onGetCarPriceDown(carPriceDownInfo: CarPriceDownInfo) {
        carInfoList.clear()
        mapData = carPriceDownInfo.declines

        // Tags are rebuilt from this response on each load, so the first tag is the first key
        // of the current data.
        tagList.clear()
        // Tag order follows the map's iteration order, so {A=..., B=...} gives tags [A, B] and A's
        // cars show first.
        carPriceDownInfo.declines.entries.forEach { tagList.add(it.key) }
        // An empty declines map leaves tagList empty and no cars are shown.
        tagList.firstOrNull()?.let { mapData[it] }?.run { carInfoList.addAll(this) }
        // The cast that follows requires the host activity to be a CarRankingActivity.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()

        //tag switch
        (activity!! as CarRankingActivity).initTagView(tagList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         * @return A new instance of fragment CarPriceDownFragment.
         */
        fun newInstance(): CarPriceDownFragment {
            val carPriceDownFragment = CarPriceDownFragment()
            return carPriceDownFragment
        }
    }
}
