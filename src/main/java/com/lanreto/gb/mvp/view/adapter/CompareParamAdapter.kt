/*
 * Shows each string of the given list as the text of one item_compare_param cell.
 */
package com.lanreto.gb.mvp.view.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.gb.R

/**
 * The values of one parameter, one cell per car, in the order of the table's header.
 */
class CompareParamAdapter(items: List<String>) : BaseListAdapter<String>(items) {

    override fun getLayoutId(): Int = R.layout.item_compare_param

    /**
     * The value is shown as given, and its position in the list decides its cell, so the list must
     * keep the header's car order.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, data: String, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvParamValue).text = data
    }
}
