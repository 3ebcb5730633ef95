/*
 * Binds each SearchSeriesInfo to item_search_series: its name, its price, a rounded picture loaded
 * through GlideImageUtils, and a click that starts CarSeriesMainActivity for the row's catalogid.
 */
package com.lanreto.gb.mvp.view.adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.SearchSeriesInfo
import com.lanreto.gb.mvp.view.activity.CarSeriesMainActivity
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper

/**
 * The series a search found; a row opens its series page.
 */
class SearchSeriesAdapter(private val activity: Activity, list: List<SearchSeriesInfo>) : BaseListAdapter<SearchSeriesInfo>(list) {

    override fun getLayoutId() = R.layout.item_search_series

    override fun bindItem(holder: RecyclerView.ViewHolder, data: SearchSeriesInfo, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.catalogNameText).text = data.catalogname
        // The 万 unit is appended to the price as it stands, so a carzdj of 15.98 shows "15.98万".
        holder.itemView.findViewById<TextView>(R.id.priceText).text = "${data.carzdj}万"
        holder.itemView.setOnClickListener { CarSeriesMainActivity.start(activity, data.catalogid.toString()) }
        // photo is made a full URL with ImageUrlHelper before loading, and the held activity
        // serves as the image load's context.
        GlideImageUtils.loadRounded(activity, holder.itemView.findViewById<ImageView>(R.id.carImage), ImageUrlHelper.getFullUrl(data.photo))
    }
}
