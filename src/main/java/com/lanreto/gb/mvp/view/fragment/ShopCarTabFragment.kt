/*
 * Shows the parameter groups of the car whose detail the page has loaded. The adapter is made in
 * initView, and onGetData fills it through updateParams whether or not it is on screen yet.
 * onActivityCreated later attaches that same adapter to the RecyclerView, so data that arrives
 * before the list exists is still shown once the adapter is attached.
 */
package com.lanreto.gb.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.CarShopDetailView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarShopDetailInfo
import com.lanreto.gb.mvp.presenter.CarShopDetailPresenter2
import com.lanreto.gb.mvp.view.adapter.CarParamAdapter
import java.lang.ref.WeakReference

/**
 * The parameters tab of a car's page: the detail that the page loaded reaches it through
 * CarShopDetailPresenter2, and its parameter groups are listed.
 */
class ShopCarTabFragment : BaseFragment<CarShopDetailPresenter2>(), CarShopDetailView {

    private lateinit var carParamAdapter: CarParamAdapter

    override fun initView() {
        // The adapter exists before the presenter starts, as a detail already posted comes at once
        carParamAdapter = CarParamAdapter(requireActivity(), mutableListOf())
        presenter = CarShopDetailPresenter2(WeakReference(this))
    }

    override fun onGetData(carShopDetailInfo: CarShopDetailInfo) {
        // carParamAdapter is lateinit, so this call relies on initView having run first; before
        // that it throws.
        carParamAdapter.updateParams(carShopDetailInfo)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView works here because onCreateView always returns the inflated layout.
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = carParamAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hot_shop_car, container, false)
    }
}
