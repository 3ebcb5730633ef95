/*
 * The list is filled from the bus, not from the presenter. The subscription is made in initView,
 * when the fragment is created, and disposed in onDestroy, so it spans the fragment's whole life.
 * Each signal replaces the whole list; a signal that comes before the view exists is only stored,
 * and it is shown once onActivityCreated binds CarModelAdapter over that list. Because the adapter
 * holds carModelList itself, later signals refresh it in place.
 */
package com.lanreto.gb.mvp.view.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.gb.AppEvents
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.SellShopInfo
import com.lanreto.gb.mvp.presenter.CarRankingPresenter
import com.lanreto.gb.mvp.view.activity.CarTypeShopMainActivity
import com.lanreto.gb.mvp.view.adapter.BaseListAdapter
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper
import com.lanreto.gb.utils.RxBus
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * One brand page of a seller's shop: the models of the brand chosen there, which the shop posts as
 * an AppEvents.CarModelList signal; a model opens its page with the seller's card.
 */
class CarModelListFragment : BaseFragment<CarRankingPresenter>() {

    private val carModelList = mutableListOf<SellShopInfo.CarModelBean>()
    private var carModelListEvent: Disposable? = null

    override fun initView() {
        presenter = CarRankingPresenter(WeakReference(this))
        carModelListEvent = RxBus.INSTANCE.observeSignal(AppEvents.CarModelList::class.java)
            .subscribe { onGetData(it.data) }
    }

    private fun onGetData(list: List<SellShopInfo.CarModelBean>) {
        carModelList.clear()
        carModelList.addAll(list)
        // view is null before the view is created and after it is destroyed; the refresh is then
        // skipped, but the data is kept.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Two models per row.
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        recyclerView.adapter = CarModelAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hot_shop_car, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the subscribe made in onCreate; without it, the bus would keep calling a
        // destroyed fragment.
        carModelListEvent?.dispose()
    }

    inner class CarModelAdapter : BaseListAdapter<SellShopInfo.CarModelBean>(carModelList) {

        override fun getLayoutId() = R.layout.item_shop_best_car

        override fun bindItem(holder: RecyclerView.ViewHolder, data: SellShopInfo.CarModelBean, position: Int) {
            GlideImageUtils.loadRounded(requireActivity(), holder.itemView.findViewById<ImageView>(R.id.bestCarImage), ImageUrlHelper.getFullUrl(data.photo))
            holder.itemView.findViewById<TextView>(R.id.catalogNameText).text = data.catalogname
            // The seller's quote beside the struck-through guide price, both in 万
            holder.itemView.findViewById<TextView>(R.id.priceText).text = "${data.yiche_price}万"
            holder.itemView.findViewById<TextView>(R.id.guidePriceText).text = "${data.modelGuidePrice}万"
            // The flags are assigned rather than added to, so the paint ends up with only
            // strike-through and anti-aliasing.
            holder.itemView.findViewById<TextView>(R.id.guidePriceText).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            holder.itemView.setOnClickListener {
                // requireActivity throws if the fragment is no longer attached when the tap
                // arrives.
                CarTypeShopMainActivity.showCarTypeMainActivity(requireActivity(), data.catalogid)
            }
        }
    }
}
