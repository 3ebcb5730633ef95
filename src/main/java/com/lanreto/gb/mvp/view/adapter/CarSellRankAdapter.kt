/*
 * Binds each sales-ranking entry to a row. The rank number comes from the list position, not the
 * data, so the list must already be in rank order; the name, price, sales text and rounded photo
 * come from the bean.
 */
package com.lanreto.gb.mvp.view.adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarSellRankInfo
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper

/**
 * 销量榜: one row per series in the server's order, the first three ranks in orange.
 */
class CarSellRankAdapter(private val activity: Activity, list: List<CarSellRankInfo.SaleOrderBean>) : BaseListAdapter<CarSellRankInfo.SaleOrderBean>(list) {

    override fun getLayoutId() = R.layout.item_car_sell_rank

    override fun bindItem(holder: RecyclerView.ViewHolder, data: CarSellRankInfo.SaleOrderBean, position: Int) {
        val rankText = holder.itemView.findViewById<TextView>(R.id.tv_rank)
        // position < 3 covers ranks 1 to 3 in orange; e.g. position 2 shows 3 in orange, and
        // position 3 shows 4 in grey.
        rankText.setTextColor(activity.resources.getColor(if (position < 3) R.color.app_orange else R.color.text_999))
        // The shown rank is 1-based, taken from the 0-based position.
        rankText.text = (position + 1).toString()
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = data.name
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = data.priceTitle
        holder.itemView.findViewById<TextView>(R.id.tv_sale).text = data.showSale
        GlideImageUtils.loadRounded(activity, holder.itemView.findViewById<ImageView>(R.id.iv_photo), ImageUrlHelper.getFullUrl(data.picUrl))
    }
}
