/*
 * The header row and every parameter row are horizontal lists kept at one sideways offset.
 * Whichever row the user drags reports each dx to scrollTogether, which adds it to scrolledX and
 * scrolls the other rows by the same amount. A row that joins later is brought to scrolledX by
 * bindRecyclerView. The compare info should be set before the view is created, because
 * onViewCreated hands its lists to the adapters.
 */
package com.lanreto.gb.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CompareInfo
import com.lanreto.gb.mvp.presenter.CarRankingPresenter
import com.lanreto.gb.mvp.view.adapter.CarCompareAdapter
import com.lanreto.gb.mvp.view.adapter.CompareHeaderAdapter
import com.lanreto.gb.mvp.view.widget.ParamRecycleView
import java.lang.ref.WeakReference

/**
 * 参数表: the cars in a header row and one row per parameter, every row scrolled sideways together;
 * 隐藏相同项 leaves out the parameters on which all the cars agree.
 */
class CarSeriesParamFragment : BaseFragment<CarRankingPresenter>() {

    private var compareInfo = CompareInfo()

    /** The rows bound so far (the header's and the parameters'), all scrolled to scrolledX. */
    private val rows = mutableListOf<ParamRecycleView>()
    private var scrolledX = 0

    /** The row the user moves takes the others along; the rows moved this way pass nothing on. */
    private val scrollTogether = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Without this check, each row moved by code would call back and scroll the others
            // again, with no end.
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) return
            scrolledX += dx
            for (row in rows) {
                if (row !== recyclerView) row.scrollBy(dx, 0)
            }
        }
    }

    companion object Factory {
        fun newInstance(): CarSeriesParamFragment = CarSeriesParamFragment()
    }

    fun setCompareInfo(info: CompareInfo) {
        compareInfo = info
    }

    override fun initView() {
        presenter = CarRankingPresenter(WeakReference(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_car_series_param, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val header = view.findViewById<ParamRecycleView>(R.id.rvCompareHeader)
        header.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        header.adapter = CompareHeaderAdapter(compareInfo.mHeadInfoArrayList)
        bindRecyclerView(header)

        val params = view.findViewById<RecyclerView>(R.id.rvCompareParam)
        params.layoutManager = LinearLayoutManager(context)
        params.adapter = CarCompareAdapter(this, compareInfo.mCompareItemList)

        view.findViewById<CheckBox>(R.id.cbHideSame).setOnCheckedChangeListener { _, hideSame ->
            compareInfo.mCompareItemList.clear()
            compareInfo.mCompareItemList.addAll(compareInfo.mAllCompareItemList.filter { !hideSame || !it.isSame })
            params.adapter?.notifyDataSetChanged()
        }
    }

    /** Joins a row to the table: it scrolls with the others and starts where they are. */
    fun bindRecyclerView(recyclerView: ParamRecycleView) {
        // contains keeps a recycled row from being listed, or given the listener, twice.
        if (!rows.contains(recyclerView)) {
            rows.add(recyclerView)
            recyclerView.addOnScrollListener(scrollTogether)
        }
        // Posted so it runs after layout; scrolling by the shared offset minus the row's own
        // offset brings the row to it: with scrolledX at 300, a new row at 0 scrolls 300 and a
        // reused one at 120 scrolls 180.
        recyclerView.post { recyclerView.scrollBy(scrolledX - recyclerView.computeHorizontalScrollOffset(), 0) }
    }
}
