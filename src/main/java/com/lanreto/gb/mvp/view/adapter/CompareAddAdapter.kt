/*
 * Lists car models with their guide price and a checkbox. The checked state is kept in each
 * entity's isCheck, so the selection survives row recycling and can be read from the list
 * afterwards.
 */
package com.lanreto.gb.mvp.view.adapter

import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity

class CompareAddAdapter(mutableList: MutableList<CarModelEntity>) : BaseListAdapter<CarModelEntity>(mutableList) {
    override fun getLayoutId(): Int = R.layout.item_compare_add

    override fun bindItem(holder: RecyclerView.ViewHolder, data: CarModelEntity, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvCatalogName).text = data.catalogname
        // Only the exact string "0.00" counts as having no price. For example, "12.50" is shown as
        // 指导价：12.50万.
        if (data.yiche_price != "0.00") {
            holder.itemView.findViewById<TextView>(R.id.tvGuidePrice).text = "指导价：" + data.yiche_price + "万"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvGuidePrice).text = "无"
        }
        // The old listener is cleared before the state is restored. Otherwise setting isChecked on
        // a recycled row would fire the previous item's listener and overwrite that item's
        // isCheck.
        holder.itemView.findViewById<CheckBox>(R.id.cbSelect).setOnCheckedChangeListener(null)
        holder.itemView.findViewById<CheckBox>(R.id.cbSelect).isChecked = data.isCheck
        holder.itemView.findViewById<CheckBox>(R.id.cbSelect)
            .setOnCheckedChangeListener { buttonView, isChecked -> data.isCheck = isChecked }
        // Tapping anywhere on the row toggles the checkbox, and the checkbox's listener then
        // writes the new value to isCheck.
        holder.itemView.setOnClickListener {
            holder.itemView.findViewById<CheckBox>(R.id.cbSelect).isChecked = !data.isCheck
        }
    }

}
