/*
 * Shows one group of a shop's best cars in a two-column grid. newInstance stores a group index in
 * the arguments, and onActivityCreated reads it back and sets up the grid. onGetData then picks
 * that index out of the presenter's list of groups and copies it into the list the adapter holds
 * before notifying.
 */
package com.lanreto.gb.mvp.view.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.DataView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarShopInfo
import com.lanreto.gb.mvp.presenter.DataEventPresenter
import com.lanreto.gb.mvp.view.adapter.ShopBestCarAdapter
import java.lang.ref.WeakReference

class HotShopCarFragment : BaseFragment<DataEventPresenter>(), DataView {

    /**
     * Index into the outer list passed to onGetData. It stays 0 when there is no "type" argument,
     * since getInt defaults to 0.
     */
    private var type: Int = 0
    /**
     * Shared with the adapter, so it is refilled in place rather than replaced.
     */
    private val bestCarList = mutableListOf<CarShopInfo.BestCarBean>()

    override fun initView() {
        presenter = DataEventPresenter(WeakReference(this))
    }

    fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        recyclerView.adapter = ShopBestCarAdapter(activity!!, bestCarList)
    }

    override fun onActivityCreated(savedInstanceState: android.os.Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.run {
            type = getInt("type")
        }
        setupRecyclerView()
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_hot_shop_car, container, false)
    }

    /**
     * For type 1 and list [[a],[b,c]], the grid shows b and c. The list must hold more than type
     * groups, or the index lookup throws.
     */
    override fun onGetData(list: List<List<CarShopInfo.BestCarBean>>) {
        bestCarList.clear()
        bestCarList.addAll(list[type])
        // When the view is gone, the list is still updated but nothing is notified.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(type: Int): HotShopCarFragment {
            val hotShopCarFragment = HotShopCarFragment()
            val bundle = android.os.Bundle()
            // Arguments are restored when the fragment is recreated, so the index is kept there
            // rather than in a field set by the factory.
            bundle.putInt("type", type)
            hotShopCarFragment.arguments = bundle
            return hotShopCarFragment
        }
    }
}
