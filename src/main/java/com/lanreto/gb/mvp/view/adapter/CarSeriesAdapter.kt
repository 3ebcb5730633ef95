/*
 * Shows a list of car series as item_car_series rows for CarSeriesActivity, with one row per list
 * entry and a single view type. The adapter keeps the list it was given, so changes to that list
 * appear only after a notify call. Each bind fills the group label, the photo, the name and the
 * price, and sends row taps back to the activity's itemClick.
 */
package com.lanreto.gb.mvp.view.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarSeriesInfo
import com.lanreto.gb.mvp.view.activity.CarSeriesActivity
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper

class CarSeriesAdapter(
    private val activity: CarSeriesActivity,
    private val mutableList: MutableList<CarSeriesInfo.CarSeries>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return mutableList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvIway).text = mutableList[position].iway
        // The iway label shows only on the first series of its group, so a run of rows reads as
        // one section under one heading. Both branches are needed because recycled views keep
        // their last visibility.
        if (mutableList[position].isFirstIWay) {
            holder.itemView.findViewById<TextView>(R.id.tvIway).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvIway).visibility = View.GONE
        }
        // TextUtils.isEmpty is true for null or "", and then the row falls back to carSeriesPhoto
        // at full size. Otherwise the row asks for the photo resized to 226 by 150.
        if (TextUtils.isEmpty(mutableList[position].photo)) {
            GlideImageUtils.loadRounded(
                activity,
                holder.itemView.findViewById<ImageView>(R.id.ivPhoto),
                ImageUrlHelper.getFullUrl(mutableList[position].carSeriesPhoto)
            )
        } else {
            GlideImageUtils.loadRounded(
                activity,
                holder.itemView.findViewById<ImageView>(R.id.ivPhoto),
                ImageUrlHelper.getResizedImageUrl(mutableList[position].photo, 226, 150)
            )
        }
        holder.itemView.findViewById<TextView>(R.id.tvCatalogName).text = mutableList[position].catalogname
        // Null, empty or "-" shows "no quote yet". Any other value gets the ten-thousand unit
        // appended, so "12.98" displays as "12.98万".
        if (TextUtils.isEmpty(mutableList[position].carzdj) || mutableList[position].carzdj == "-") {
            holder.itemView.findViewById<TextView>(R.id.tvPrice).text = "暂无报价"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvPrice).text = mutableList[position].carzdj + "万"
        }
        // The tapped entry is the one at the position captured when this row was bound.
        holder.itemView.setOnClickListener { activity.itemClick(mutableList[position]) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = activity.layoutInflater.inflate(R.layout.item_car_series, parent, false)
        return CarSeriesViewHolder(view)
    }

    inner class CarSeriesViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
