/*
 * Binds car price-drop entries into ranked rows. The rank comes from the adapter position, and the
 * top three ranks are colored orange while the rest are gray. The decline value is shown in the 万
 * unit.
 */
package com.lanreto.gb.mvp.view.adapter

import android.app.Activity
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarPriceDownInfo

class CarPriceRankingAdapter(private val activity: Activity, list: List<CarPriceDownInfo.CarInfo>) : BaseListAdapter<CarPriceDownInfo.CarInfo>(list) {

    override fun getLayoutId() = R.layout.item_car_price_down_ranking

    override fun bindItem(holder: RecyclerView.ViewHolder, data: CarPriceDownInfo.CarInfo, position: Int) {
        if (position < 3) {
            holder.itemView.findViewById<TextView>(R.id.tv_rank).setTextColor(activity.resources.getColor(R.color.app_orange))
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_rank).setTextColor(activity.resources.getColor(R.color.text_999))
        }
        // Ranks are one-based, so position 0 shows "1".
        holder.itemView.findViewById<TextView>(R.id.tv_rank).text = (position + 1).toString()
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = data.name
        // This check keeps the unit from being added twice: a decline of "1.2万" is shown as is,
        // while "1.2" becomes "1.2万".
        if (data.decline.contains("万")) {
            holder.itemView.findViewById<TextView>(R.id.tv_price).text = data.decline
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_price).text = data.decline + "万"
        }
    }
}
