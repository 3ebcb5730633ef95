/*
 * Binds ProvinceCity items to rows of item_city_select and turns a row tap into the activity's
 * result: the tapped item goes back to the caller under CitySelectActivity.CITY_INFO.
 */
package com.lanreto.gb.mvp.view.adapter

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.ProvinceCityInfo
import com.lanreto.gb.mvp.view.activity.CitySelectActivity

/**
 * One row per city of the list the activity holds; a tap returns that city as "city_info" and
 * closes the activity.
 */
class CitySelectAdapter(
    mutableList: MutableList<ProvinceCityInfo.ProvinceCity>,
    private val activity: CitySelectActivity
) : BaseListAdapter<ProvinceCityInfo.ProvinceCity>(mutableList) {

    override fun getLayoutId(): Int = R.layout.item_city_select

    override fun bindItem(holder: RecyclerView.ViewHolder, data: ProvinceCityInfo.ProvinceCity, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvCityName).text = data.name
        // setResult comes before finish so the result is already set when the activity closes, and
        // the caller then reads the chosen city from the intent with RESULT_OK.
        holder.itemView.setOnClickListener {
            val intent = Intent()
            intent.putExtra(CitySelectActivity.CITY_INFO, data)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
