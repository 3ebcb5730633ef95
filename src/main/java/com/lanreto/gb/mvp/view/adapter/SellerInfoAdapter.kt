/*
 * Binds seller cards for a car series, showing photo, name, city, company and series price. Each
 * card has buttons to ask a price and to dial the seller. Tapping a card saves the whole
 * SellerInfo as JSON under the "SELL_INFO" preference key and then opens the shop page with the
 * seller's id.
 */
package com.lanreto.gb.mvp.view.adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.SellerInfo
import com.lanreto.gb.mvp.view.activity.AskPriceActivity
import com.lanreto.gb.mvp.view.activity.CarSeriesShopActivity
import com.lanreto.gb.utils.GlideImageUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class SellerInfoAdapter(
    private var activity: Activity,
    mutableList: MutableList<SellerInfo>
) : BaseListAdapter<SellerInfo>(mutableList) {

    override fun getLayoutId(): Int = R.layout.item_car_series_sell


    override fun bindItem(holder: RecyclerView.ViewHolder, data: SellerInfo, position: Int) {
        GlideImageUtils.loadWithPlaceholder(
            activity, holder.itemView.findViewById<ImageView>(
                R.id.ivHead
            ), data.saler_pic, R.drawable.default_image_grey_bg
        )
        holder.itemView.findViewById<TextView>(R.id.tvSalerName).text = data.saler_name
        holder.itemView.findViewById<TextView>(R.id.tvSalerCity).text = "所在城市：" + data.saler_city_name
        holder.itemView.findViewById<TextView>(R.id.tvSalerCompany).text = data.saler_com_name
        // The price string is shown exactly as received with 万 appended, so "15.8" becomes 15.8万.
        holder.itemView.findViewById<TextView>(R.id.tvSeriesPrice).text = data.series_price + "万"
        holder.itemView.findViewById<QMUIRoundButton>(R.id.btnAskPrice).setOnClickListener {
            // The ask-price screen is opened without any seller or series data from this row.
            AskPriceActivity.start(activity)
        }
        holder.itemView.findViewById<QMUIRoundButton>(R.id.btnCall).setOnClickListener {
            PhoneUtils.dial(data.saler_phone)
        }
        // Every tap overwrites the single SELL_INFO entry, so only the most recently tapped seller
        // is kept.
        holder.itemView.setOnClickListener {
            // Store the selected seller as JSON before opening its shop page
            SPUtils.getInstance().put("SELL_INFO", GsonUtils.toJson(data))
            CarSeriesShopActivity.start(
                activity,
                data.saler_id
            )
        }
    }


}
