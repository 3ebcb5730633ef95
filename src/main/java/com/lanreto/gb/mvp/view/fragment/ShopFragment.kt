/*
 * Builds the car shop page for a fixed city from two separate requests. The adapter is created in
 * onActivityCreated, and only then are the ad and shop requests sent. Each answer goes to its own
 * adapter update. The two answers are independent, so they can arrive in either order, and each
 * fills only its own part of the list.
 */
package com.lanreto.gb.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.ShopView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarShopInfo
import com.lanreto.gb.mvp.model.entity.ShopAdInfo
import com.lanreto.gb.mvp.presenter.ShopPresenter
import com.lanreto.gb.mvp.view.adapter.ShopAdapter
import java.lang.ref.WeakReference

/**
 * The car shop page of the main screen: the shop's ads, its groups of best cars and sellers in a
 * header, then the cars on offer in the city.
 */
class ShopFragment : BaseFragment<ShopPresenter>(), ShopView {

    // The app's default city, as on the ranking page
    private val city = "上海"
    private lateinit var shopAdapter: ShopAdapter

    override fun initView() {
        presenter = ShopPresenter(WeakReference(this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is created before the requests below because showShopAd and showCarShop use the
        // lateinit adapter, which would throw if an answer arrived before it existed.
        shopAdapter = ShopAdapter(this)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = shopAdapter
        presenter?.getShopAd(city)
        presenter?.getShopInfo(city)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shop, container, false)
    }

    override fun showShopAd(shopAdInfo: ShopAdInfo) {
        shopAdapter.updateBanners(shopAdInfo)
    }

    override fun showCarShop(shopInfo: CarShopInfo) {
        shopAdapter.updateShopInfo(shopInfo)
    }
}
