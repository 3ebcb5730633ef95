/*
 * Feeds an indexable, letter-grouped list of new-energy car series. The library asks for title and
 * content view holders: item_index_contact is inflated for index headers and item_new_energy for
 * series rows. Content rows show the series name, a min-to-max price range in 万, a rounded photo
 * from the full image URL, and an energy-type line built from car_type codes 1 to 4.
 */
package com.lanreto.gb.mvp.view.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.NewEnergyInfo
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper

import me.yokeyword.indexablerv.IndexableAdapter

class NewEnergySeriesAdapter(private val activity: Activity) : IndexableAdapter<NewEnergyInfo.SeriesInfo>() {

    override fun onCreateTitleViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = activity.layoutInflater
                .inflate(R.layout.item_index_contact, parent, false)
        return TitleViewHolder(view)
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = activity.layoutInflater
                .inflate(R.layout.item_new_energy, parent, false)

        return ContentViewHolder(view)
    }

    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, entity: NewEnergyInfo.SeriesInfo) {
        (holder as ContentViewHolder).itemView.findViewById<TextView>(R.id.tv_name).text = entity.series
        // A series with price_min "10" and price_max "15" shows "10-15万".
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = entity.price_min + "-" + entity.price_max + "万"
        GlideImageUtils.loadRounded(activity, holder.itemView.findViewById(R.id.iv_photo), ImageUrlHelper.getFullUrl(entity.sphoto))
        val type = when (entity.car_type) {
            1 -> "纯电动"
            2 -> "插电式油电混合动力"
            3 -> "增程式电动"
            4 -> "油电混合动力"
            else -> ""
        }
        // The text "null" is treated the same as a missing endurance, so a row never shows a
        // "|续航nullkm" suffix.
        if (TextUtils.isEmpty(entity.endurance) || entity.endurance == "null") {
            holder.itemView.findViewById<TextView>(R.id.tv_energy_type).text = type
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_energy_type).text = type + "|续航" + entity.endurance + "km"
        }
    }

    /**
     * Index headers show only the group title that the library passes in.
     */
    override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder, indexTitle: String) {
        holder.itemView.findViewById<TextView>(R.id.tv_index_title).text = indexTitle
    }

    /**
     * Both holders are plain, and views are looked up by id at bind time.
     */
    inner class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
