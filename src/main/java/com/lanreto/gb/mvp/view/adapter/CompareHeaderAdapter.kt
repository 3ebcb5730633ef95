/*
 * Fills comparison header rows with each car type's name and its price, using the
 * item_car_compare_header layout.
 */
package com.lanreto.gb.mvp.view.adapter

import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CompareInfo

class CompareHeaderAdapter(listCarSeries: List<CompareInfo.CompareHeadInfo>) : BaseListAdapter<CompareInfo.CompareHeadInfo>(listCarSeries) {

    override fun bindItem(holder: RecyclerView.ViewHolder, data: CompareInfo.CompareHeadInfo, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_type_name).text = data.caTypeName
        // Unlike the ranking list, this does not check for an existing unit, so 万 is always
        // appended to carPrice.
        holder.itemView.findViewById<TextView>(R.id.tv_compare_price).text = data.carPrice + "万"
    }

    override fun getLayoutId(): Int {
        return R.layout.item_car_compare_header
    }
}
