/*
 * Lists a car series' models in a RecyclerView, grouped under headers, with an empty-state wrapper
 * placed around the list adapter. The presenter is created in initView. Its results arrive through
 * onGetData (models grouped by key) and onCompareModels (a flat list). Both refill the one backing
 * list that CarSeriesTypeAdapter shares, then notify the RecyclerView's adapter. onResume hands
 * the presenter a copy of the current list to reload compare status, and addCarModel and
 * openAskPrice pass a single model on to the presenter or to RxBus.
 */
package com.lanreto.gb.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity
import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo.CarModel
import com.lanreto.gb.mvp.presenter.CarSeriesPresenter
import com.lanreto.gb.mvp.view.activity.AskPriceActivity
import com.lanreto.gb.mvp.view.activity.CarSeriesMainActivity
import com.lanreto.gb.mvp.view.adapter.CarSeriesTypeAdapter
import com.lanreto.gb.mvp.view.adapter.wrap.EmptyWrapperAdapter
import com.lanreto.gb.utils.RxBus
import app.view.CarSeriesView
import java.lang.ref.WeakReference

class CarSeriesTypeFragment : BaseFragment<CarSeriesPresenter>(), CarSeriesView {

    /**
     * The adapter holds this same list object, so it is only cleared and refilled in place;
     * assigning a new list would leave the adapter showing stale data.
     */
    private var mCarSeriesCarModelList = mutableListOf<CarModel>()
    private lateinit var carSeriesTypeAdapter: CarSeriesTypeAdapter
    private lateinit var rvEmptyWrapper: EmptyWrapperAdapter
    /**
     * Empty until onActivityCreated reads it, and stays empty if the argument is absent.
     */
    private var serialId = ""

    override fun initView() {
        // The fragment is passed inside a WeakReference, so the presenter's link to it does not
        // keep it alive.
        presenter = CarSeriesPresenter(WeakReference(this))
    }

    companion object {
        /**
         * The key "serialId" must match the key read back in onActivityCreated.
         */
        fun newInstance(serialId: String): CarSeriesTypeFragment {
            val fragment = CarSeriesTypeFragment()
            val args = Bundle()
            args.putString("serialId", serialId)
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupRecyclerView() {
        carSeriesTypeAdapter = CarSeriesTypeAdapter(this, mCarSeriesCarModelList)
        val layoutManager = LinearLayoutManager(activity)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = layoutManager

        // Always reuse the existing view holder when an item is updated
        class ReuseItemAnimator : DefaultItemAnimator() {
            /**
             * Returning true makes an update rebind the same holder rather than animate a separate
             * copy of it.
             */
            override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
                return true
            }
        }

        val animator = ReuseItemAnimator()

        recyclerView.itemAnimator = animator
        // The wrapper becomes recyclerView.adapter, so notify calls made through
        // recyclerView.adapter elsewhere go to the wrapper.
        rvEmptyWrapper = EmptyWrapperAdapter(carSeriesTypeAdapter)
        rvEmptyWrapper.setEmptyLayoutId(R.layout.empty_list)
        recyclerView.adapter = rvEmptyWrapper
        rvEmptyWrapper.notifyDataSetChanged()

    }

    fun addCarModel(carModelEntity: CarModelEntity) {
        presenter?.saveCarModel(carModelEntity)
        (activity!! as CarSeriesMainActivity).updateCount()
        rvEmptyWrapper.notifyDataSetChanged()
    }

    fun openAskPrice(carModelEntity: CarModelEntity) {
        // The model reaches the ask-price screen only through RxBus, and it is posted before that
        // activity is started.
        RxBus.INSTANCE.postSignal(carModelEntity)
        AskPriceActivity.start(activity!!)
    }

    override fun onCompareModels(carSeriesMainInfo: MutableList<CarModel>) {
        mCarSeriesCarModelList.clear()
        mCarSeriesCarModelList.addAll(carSeriesMainInfo)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        setupRecyclerView()
        // setupRecyclerView needs the view, which exists by this callback because onCreateView has
        // already returned it.
        arguments?.let {
            serialId = it.getString("serialId") ?: ""
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_car_series_type, container, false)
    }

    override fun onGetData(carSeriesMainInfo: Map<String, List<CarModel>>) {
        LogUtils.d(carSeriesMainInfo)
        mCarSeriesCarModelList.clear()
        // Given {"A": [m1, m2], "B": []}, the list becomes [m1 (header "A"), m2]. "B" adds no rows
        // and no header.
        for ((key, value) in carSeriesMainInfo) {
            if (value.isNotEmpty()) {
                value[0].isShowHeader = true
                value[0].headerStr = key
            }
            mCarSeriesCarModelList.addAll(value)
        }
        // This uses view?, so a result that arrives after the view is destroyed is dropped instead
        // of throwing.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        if (mCarSeriesCarModelList.size > 0) {
            // The presenter gets a separate ArrayList snapshot, and nothing is requested while the
            // list is still empty.
            val carModels = arrayListOf<CarModel>()
            carModels.addAll(mCarSeriesCarModelList)
            presenter?.loadCompareStatus(carModels)
        }
    }
}
