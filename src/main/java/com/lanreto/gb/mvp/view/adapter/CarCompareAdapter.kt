/*
 * Shows one comparison row per CompareItem, made of a title and a horizontal inner list of that
 * item's values. On each bind the inner list is handed to the fragment and then given a fresh
 * CompareParamAdapter.
 */
package com.lanreto.gb.mvp.view.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CompareInfo.CompareItem
import com.lanreto.gb.mvp.view.fragment.CarSeriesParamFragment
import com.lanreto.gb.mvp.view.widget.ParamRecycleView

class CarCompareAdapter(
        private var carSeriesParamFragment: CarSeriesParamFragment,
        mutableListParam: MutableList<CompareItem>
) : BaseListAdapter<CompareItem>(mutableListParam) {

    override fun getLayoutId(): Int = R.layout.item_car_compare

    override fun bindItem(holder: RecyclerView.ViewHolder, data: CompareItem, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvCompareTitle).text = data.title
        var layoutManager = holder.itemView.findViewById<ParamRecycleView>(R.id.recyclerView).layoutManager
        // A recycled row keeps its layout manager, so the horizontal LinearLayoutManager is
        // created only the first time this row's inner list is bound.
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(holder.itemView.findViewById<ParamRecycleView>(R.id.recyclerView).context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            holder.itemView.findViewById<ParamRecycleView>(R.id.recyclerView).layoutManager = layoutManager
        }
        // The row height is set straight from maxTextLength as a layout height in pixels, so every
        // row can have a different height.
        holder.itemView.layoutParams.height = data.maxTextLength
        carSeriesParamFragment.bindRecyclerView(holder.itemView.findViewById<ParamRecycleView>(R.id.recyclerView))
        // A new inner adapter is created on every bind, so a recycled row always shows the values
        // of the item now bound to it.
        holder.itemView.findViewById<ParamRecycleView>(R.id.recyclerView).adapter = CompareParamAdapter(data.items)
    }

}
