/*
 * Binds each of a shop's best-deal cars into a row with a rounded photo, name, current price and
 * struck-through guide price, both prices in 万. Tapping a row opens that car's shop detail screen.
 * It gives the base list adapter the row layout and the binding for each item.
 */
package com.lanreto.gb.mvp.view.adapter

import android.app.Activity
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarShopInfo
import com.lanreto.gb.mvp.view.activity.CarShopDetailActivity
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper

class ShopBestCarAdapter(
    private val activity: Activity,
    mutableList: List<CarShopInfo.BestCarBean>
) : BaseListAdapter<CarShopInfo.BestCarBean>(mutableList) {

    override fun getLayoutId() = R.layout.item_shop_best_car

    override fun bindItem(holder: RecyclerView.ViewHolder, data: CarShopInfo.BestCarBean, position: Int) {
        GlideImageUtils.loadRounded(activity, holder.itemView.findViewById<ImageView>(R.id.bestCarImage), ImageUrlHelper.getFullUrl(data.serialPic))
        holder.itemView.findViewById<TextView>(R.id.catalogNameText).text = data.catalogname
        holder.itemView.findViewById<TextView>(R.id.priceText).text = "${data.nowPrice}万"
        holder.itemView.findViewById<TextView>(R.id.guidePriceText).text = "${data.guidePrice}万"
        // Assigning flags replaces every paint flag the view had, so anti-aliasing is set again
        // together with the strike-through.
        holder.itemView.findViewById<TextView>(R.id.guidePriceText).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        // The listener is set anew on each bind, so a recycled row opens the car it now shows.
        holder.itemView.setOnClickListener {
            val id = data.id
            CarShopDetailActivity.start(activity, id)
        }
    }

}
