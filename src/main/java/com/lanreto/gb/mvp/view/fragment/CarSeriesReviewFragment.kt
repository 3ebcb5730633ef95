/*
 * The series id goes from newInstance into the arguments, and onViewCreated asks ComplainPresenter
 * for page 1 of the series' complaints. showComplain replaces complains, the list ReviewAdapter
 * was built over, and refreshes the EmptyWrapperAdapter around it, which was given empty_list as
 * its empty layout. Rows only show text and take no clicks.
 */
package com.lanreto.gb.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.ComplainView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.ComplainInfo
import com.lanreto.gb.mvp.presenter.ComplainPresenter
import com.lanreto.gb.mvp.view.adapter.BaseListAdapter
import com.lanreto.gb.mvp.view.adapter.wrap.EmptyWrapperAdapter
import java.lang.ref.WeakReference

/**
 * 口碑: what the owners of the series complain of, newest first.
 */
class CarSeriesReviewFragment : BaseFragment<ComplainPresenter>(), ComplainView {

    private val complains = mutableListOf<ComplainInfo.Complain>()

    companion object {
        fun newInstance(serialId: String): CarSeriesReviewFragment {
            val fragment = CarSeriesReviewFragment()
            fragment.arguments = Bundle().apply { putString("serialId", serialId) }
            return fragment
        }
    }

    override fun initView() {
        presenter = ComplainPresenter(WeakReference(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_car_series_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // ReviewAdapter holds complains itself, so later results refill that list in place.
        val wrapper = EmptyWrapperAdapter(ReviewAdapter(complains))
        wrapper.setEmptyLayoutId(R.layout.empty_list)
        recyclerView.adapter = wrapper
        // A missing serialId is sent as an empty string, and only page 1 is requested.
        presenter?.loadComplainInfo(requireArguments().getString("serialId") ?: "", 1)
    }

    override fun showComplain(complainInfo: ComplainInfo) {
        complains.clear()
        // A null tousuList empties the list; the notify reaches the wrapper, which is the
        // RecyclerView's adapter, and is skipped when the view is gone.
        complains.addAll(complainInfo.tousuList ?: emptyList())
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
    }

    inner class ReviewAdapter(data: List<ComplainInfo.Complain>) : BaseListAdapter<ComplainInfo.Complain>(data) {
        override fun getLayoutId(): Int = R.layout.item_series_review

        /**
         * Title, problem, content and date are set as the complaint holds them, with no labels and
         * no handling of null.
         */
        override fun bindItem(holder: RecyclerView.ViewHolder, data: ComplainInfo.Complain, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
            holder.itemView.findViewById<TextView>(R.id.tvProblem).text = data.problem
            holder.itemView.findViewById<TextView>(R.id.tvContent).text = data.content
            holder.itemView.findViewById<TextView>(R.id.tvDate).text = data.addtime_date
        }
    }
}
