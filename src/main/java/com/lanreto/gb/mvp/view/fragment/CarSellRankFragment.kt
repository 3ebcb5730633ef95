/*
 * Shows a car sales ranking in a swipe-to-refresh RecyclerView and loads it through a presenter.
 * initView creates the presenter with a weak reference to this fragment, and onActivityCreated
 * wires up the list and refresh gesture before it starts the first load. The view callbacks switch
 * the refresh spinner on and off, and showCarSellRank refills saleOrders, the list the adapter
 * reads. Views are looked up through a per-id cache that is cleared in onDestroyView.
 */
package com.lanreto.gb.mvp.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarSellRankInfo
import com.lanreto.gb.mvp.presenter.CarSellRankPresenter
import com.lanreto.gb.mvp.view.adapter.CarSellRankAdapter
import app.view.CarSellRankView
import java.lang.ref.WeakReference

class CarSellRankFragment : BaseFragment<CarSellRankPresenter>(), CarSellRankView {
    /**
     * The adapter holds this same list, so it is changed in place and then notified, never
     * reassigned.
     */
    private val saleOrders: MutableList<CarSellRankInfo.SaleOrderBean> = mutableListOf()

    companion object {
        fun newInstance(): CarSellRankFragment {
            return CarSellRankFragment()
        }
    }

    override fun initView() {
        presenter = CarSellRankPresenter(WeakReference(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View?{
        return inflater.inflate(R.layout.fragment_car_ranking, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        // The load starts only after initViews, so the callbacks find the adapter and refresh
        // layout in place.
        presenter?.loadSellRank()
    }

    private val viewCache = mutableMapOf<Int, View>()

    // Looks a view up once and keeps it until the fragment's view is destroyed.
    fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            // A missing id, or a fragment with no view, returns null without caching, so a later
            // call tries the lookup again.
            cached = view?.findViewById<View>(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, and without clearing a recreated view
        // would get those stale views back.
        clearViewCache()
    }

    fun initViews()
    {
        (findCachedView(R.id.rankRecyclerView) as RecyclerView).layoutManager = LinearLayoutManager(requireActivity())
        (findCachedView(R.id.rankRecyclerView) as RecyclerView).adapter = CarSellRankAdapter(requireActivity(), saleOrders)

        (findCachedView(R.id.rankRefreshLayout) as SwipeRefreshLayout).setColorSchemeColors(resources.getColor(R.color.app_orange))
        (findCachedView(R.id.rankRefreshLayout) as SwipeRefreshLayout).setOnRefreshListener {
            refreshData()
        }
    }

    private fun refreshData() {
        presenter?.loadSellRank()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showCarSellRank(carSellRankInfo: CarSellRankInfo) {
        // A null saleOrder keeps the current rows, while an empty one clears them.
        if (carSellRankInfo.saleOrder == null) {
            return
        }

        saleOrders.clear()
        saleOrders.addAll(carSellRankInfo.saleOrder)
        (findCachedView(R.id.rankRecyclerView) as RecyclerView).adapter?.notifyDataSetChanged()
    }

    override fun onNetWorkStart() {
        (findCachedView(R.id.rankRefreshLayout) as SwipeRefreshLayout).isRefreshing = true
    }

    override fun onNetWorkEnd() {
        (findCachedView(R.id.rankRefreshLayout) as SwipeRefreshLayout).isRefreshing = false
    }
}
