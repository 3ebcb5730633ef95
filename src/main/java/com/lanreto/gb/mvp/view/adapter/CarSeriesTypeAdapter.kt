/*
 * Binds the models of a series to rows and passes compare and price requests to the owning
 * CarSeriesTypeFragment. Group headers use the same item layout, with tvHeader shown only when
 * isShowHeader is set. Adding to compare sets isAddCompare on the shared model, so the button
 * reads 已添加 on the next bind. Both actions convert the model to a CarModelEntity for the fragment.
 */
package com.lanreto.gb.mvp.view.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity
import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo
import com.lanreto.gb.mvp.view.activity.CarTypeDetailActivity
import com.lanreto.gb.mvp.view.fragment.CarSeriesTypeFragment
import com.lanreto.gb.utils.ToastUtils

/**
 * The models of a series, each group under its header: guide price, dealer price, add to compare
 * and ask for the lowest price.
 */
class CarSeriesTypeAdapter(
    private val fragment: CarSeriesTypeFragment,
    list: MutableList<CarSeriesMainInfo.CarModel>
) : BaseListAdapter<CarSeriesMainInfo.CarModel>(list) {

    override fun getLayoutId(): Int = R.layout.item_car_series_type

    override fun bindItem(holder: RecyclerView.ViewHolder, data: CarSeriesMainInfo.CarModel, position: Int) {
        val header = holder.itemView.findViewById<TextView>(R.id.tvHeader)
        header.visibility = if (data.isShowHeader) View.VISIBLE else View.GONE
        header.text = data.headerStr
        holder.itemView.findViewById<TextView>(R.id.tvModelName).text = data.model
        holder.itemView.findViewById<TextView>(R.id.tvGuidePrice).text = "指导价：" + data.yiche_price + "万"
        holder.itemView.findViewById<TextView>(R.id.tvDealerPrice).text = data.price_cs + "万起"

        val compare = holder.itemView.findViewById<TextView>(R.id.tvAddCompare)
        compare.text = if (data.isAddCompare) "已添加" else "对比"
        compare.setOnClickListener {
            // A model already added ignores further taps, so it is not added twice.
            if (data.isAddCompare) return@setOnClickListener
            // The same cap as the model page: nine models at the most in the compare list.
            if (SPUtils.getInstance().getInt("COMPARE_COUNT") > 8) {
                ToastUtils.show(it.context, "最多添加9款车型！")
                return@setOnClickListener
            }
            // The model is marked before it is handed to the fragment. This row's text is not
            // changed here, only on its next bind.
            data.isAddCompare = true
            fragment.addCarModel(toEntity(data))
        }
        holder.itemView.findViewById<TextView>(R.id.tvAskPrice).setOnClickListener {
            fragment.openAskPrice(toEntity(data))
        }
        // A tap elsewhere on the row opens that model's detail page by mid.
        holder.itemView.setOnClickListener { CarTypeDetailActivity.start(fragment.requireActivity(), data.mid.toString()) }
    }

    /**
     * Numeric ids and the year become strings for the entity, and fatherid holds the series id
     * sid.
     */
    private fun toEntity(model: CarSeriesMainInfo.CarModel) = CarModelEntity().apply {
        catalogid = model.mid.toString()
        fatherid = model.sid.toString()
        catalogname = model.model
        iyear = model.iyear.toString()
        yiche_price = model.yiche_price.toString()
        serialname = model.series
    }
}
