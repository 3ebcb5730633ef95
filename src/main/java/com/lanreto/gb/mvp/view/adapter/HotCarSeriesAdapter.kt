/*
 * Fills each row of a ranked car series list with a rank number, name, price in 万 and a rounded
 * photo. Tapping a row opens that series' main screen. It works through the base list adapter by
 * giving the row layout and binding one CarSeries to each position.
 */
package com.lanreto.gb.mvp.view.adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarSeries
import com.lanreto.gb.mvp.view.activity.CarSeriesMainActivity
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper

class HotCarSeriesAdapter(private val activity: Activity, list: List<CarSeries>) : BaseListAdapter<CarSeries>(list) {

    override fun getLayoutId() = R.layout.item_hot_car_type

    override fun bindItem(holder: RecyclerView.ViewHolder, data: CarSeries, position: Int) {
        // The rank is the zero-based position plus one, so position 0 shows 1 and position 2 shows
        // 3.
        holder.itemView.findViewById<TextView>(R.id.rankText).text = (position + 1).toString()
        // The first three ranks are highlighted
        if (position < 3) {
            holder.itemView.findViewById<TextView>(R.id.rankText).setTextColor(activity.resources.getColor(R.color.app_orange))
        } else {
            holder.itemView.findViewById<TextView>(R.id.rankText).setTextColor(activity.resources.getColor(R.color.text_999))
        }
        holder.itemView.findViewById<TextView>(R.id.catalogNameText).text = data.catalogname
        holder.itemView.findViewById<TextView>(R.id.priceText).text = "${data.carzdj}万"

        holder.itemView.setOnClickListener {
            val catalogid = data.catalogid
            CarSeriesMainActivity.start(activity, catalogid)
        }
        GlideImageUtils.loadRounded(activity, holder.itemView.findViewById<ImageView>(R.id.carImage), ImageUrlHelper.getFullUrl(data.photo))
    }

}
