/*
 * Lists recently released car series and opens a series page on tap. The series list is one
 * mutable list that the adapter is built over in onViewCreated. onGetData refills that same list
 * in place and tells the adapter to redraw, so the adapter never has to be replaced. The
 * presenter, made in initView, is asked for data only after the list view and its adapter exist.
 */
package com.lanreto.gb.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.NewCarView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.NewCarInfo
import com.lanreto.gb.mvp.presenter.NewCarPresenter
import com.lanreto.gb.mvp.view.activity.CarSeriesMainActivity
import com.lanreto.gb.mvp.view.adapter.BaseListAdapter
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper
import java.lang.ref.WeakReference

/**
 * The cars tab's new cars: the series that came out lately; one opens its series page.
 */
class SecondTabFragment : BaseFragment<NewCarPresenter>(), NewCarView {

    object SecondTabFactory {
        fun newInstance(type: Int) = SecondTabFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }

    private val series = mutableListOf<NewCarInfo.SeriesListBean>()

    override fun initView() {
        presenter = NewCarPresenter(WeakReference(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = object : BaseListAdapter<NewCarInfo.SeriesListBean>(series) {
                override fun getLayoutId(): Int = R.layout.item_brand

                override fun bindItem(holder: RecyclerView.ViewHolder, data: NewCarInfo.SeriesListBean, position: Int) {
                    // The row shows the series name, two spaces, then the carzdj figure with "万"
                    // appended, so a name "X" with carzdj 12.5 reads "X  12.5万".
                    holder.itemView.findViewById<TextView>(R.id.tvName).text = data.catalogname + "  " + data.carzdj + "万"
                    // The photo path goes through ImageUrlHelper.getFullUrl, which turns a
                    // relative server path into a whole address and a null photo into "".
                    GlideImageUtils.loadWithDiskCache(requireActivity(), holder.itemView.findViewById<ImageView>(R.id.ivPhoto),
                        ImageUrlHelper.getFullUrl(data.photo))
                    holder.itemView.setOnClickListener {
                        // The series page takes the id as text, so catalogid goes through
                        // toString.
                        CarSeriesMainActivity.start(requireActivity(), data.catalogid.toString())
                    }
                }
            }
        }
        presenter?.loadNewCar()
    }

    override fun onGetData(newCarInfo: NewCarInfo) {
        // Clearing and then adding keeps the adapter's list object. A null seriesList becomes an
        // empty list and so empties the rows.
        series.clear()
        series.addAll(newCarInfo.seriesList.orEmpty())
        // If the answer comes after the view is gone, view is null: only the list changes, and
        // nothing is redrawn.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
    }
}
