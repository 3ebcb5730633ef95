/*
 * Binds new-energy car series rows with a name, a price with 万 appended, a rounded thumbnail
 * requested through a URL resized to 226 by 150, and an energy-type line. Tapping a row opens the
 * series screen for that entry's catalog id.
 */
package com.lanreto.gb.mvp.view.adapter

import android.app.Activity
import android.text.TextUtils
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.ConditionNewEnergyInfo
import com.lanreto.gb.mvp.view.activity.CarSeriesMainActivity
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper

class NewEnergyAdapter(private val activity: Activity, list: MutableList<ConditionNewEnergyInfo.NewEnergySeriesListBean>) : BaseListAdapter<ConditionNewEnergyInfo.NewEnergySeriesListBean>(list) {

    override fun getLayoutId() = R.layout.item_new_energy


    override fun bindItem(holder: RecyclerView.ViewHolder, data: ConditionNewEnergyInfo.NewEnergySeriesListBean, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = data.catalogname
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = data.carzdj + "万"

        GlideImageUtils.loadRounded(activity, holder.itemView.findViewById(R.id.iv_photo), ImageUrlHelper.getResizedImageUrl(data.photo, 226, 150))

        // Maps car_type codes 1 to 4 onto energy-type labels, and any other code gives an empty
        // label.
        val type = when (data.car_type) {
            1 -> "纯电动"
            2 -> "插电式油电混合动力"
            3 -> "增程式电动"
            4 -> "油电混合动力"
            else -> ""
        }
        // Range is appended only when endurance is non-empty, so type 1 with endurance "400" shows
        // "纯电动|续航400km".
        if (TextUtils.isEmpty(data.endurance)) {
            holder.itemView.findViewById<TextView>(R.id.tv_energy_type).text = type
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_energy_type).text = type + "|续航" + data.endurance + "km"
        }
        // A new listener is set on every bind and replaces the one left by the row's earlier item,
        // so a recycled row opens the current entry.
        holder.itemView.setOnClickListener {
            CarSeriesMainActivity.start(activity, data.catalogid.toString())
        }
    }
}
