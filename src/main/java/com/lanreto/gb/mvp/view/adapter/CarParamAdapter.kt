/*
 * Shows a car's parameters as one fixed header row followed by one row per parameter. updateParams
 * or setDetailInfo empties the shared paramList, refills it from a server entity and redraws all
 * rows. getItemViewType, onCreateViewHolder and onBindViewHolder then map each row position to
 * that list, offset by one. For grouped data, the first row of each group also shows its group
 * title above the name and value.
 */
package com.lanreto.gb.mvp.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarDetailParam
import com.lanreto.gb.mvp.model.entity.CarShopDetailInfo
import com.lanreto.gb.mvp.model.entity.CarTypeShopDetailInfo
import com.lanreto.gb.utils.CarParamLoader

/**
 * paramList is cleared and refilled in place, so the list the caller passed in changes along with
 * the adapter.
 */
class CarParamAdapter(private val activity: Activity, private val paramList: MutableList<CarDetailParam>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getItemViewType returns HEADER only for position 0. onCreateViewHolder treats every other
     * type as a parameter row.
     */
    companion object {
        const val ITEM = 1
        const val HEADER = 2
    }

    fun updateParams(carShopDetailInfo: CarShopDetailInfo) {
        paramList.clear()

        carShopDetailInfo.params.forEach {
            it.forEach { it1 ->
                val temList: MutableList<CarDetailParam> = mutableListOf()
                it1.value.forEach { it2 ->
                    val carDetailParam = CarDetailParam(it2.key, it2.value)
                    temList.add(carDetailParam)
                }
                // The first parameter of each group carries the group title
                if (temList.isNotEmpty()) {
                    temList[0].isShowHeader = true
                    temList[0].headText = it1.key
                }
                paramList.addAll(temList)
            }
        }

        this.notifyDataSetChanged()
    }

    fun setDetailInfo(carTypeShopDetailInfo: CarTypeShopDetailInfo) {
        paramList.clear()
        // A model's parameters come keyed p1, p2 ... with no groups; each row is named by its key's label
        carTypeShopDetailInfo.modelInfo.forEach {
            // A key with no label is shown as its raw key.
            paramList.add(CarDetailParam(CarParamLoader.paramLabels[it.key] ?: it.key, it.value))
        }
        this.notifyDataSetChanged()
    }

    /**
     * The extra row is the header. Three parameters give four rows, and an empty list still shows
     * the header.
     */
    override fun getItemCount() = paramList.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The header row binds no data. Returning here keeps position 0 from indexing paramList at
        // -1.
        if (holder is HeaderViewHolder) return

        // Row 0 is the header, so parameters are shifted by one
        if (paramList[position - 1].isShowHeader) {
            holder.itemView.findViewById<TextView>(R.id.groupHeaderText).text = paramList[position - 1].headText
            holder.itemView.findViewById<TextView>(R.id.groupHeaderText).visibility = View.VISIBLE
        } else {
            // This is hidden explicitly because a recycled row may still show the title it had
            // when it was a group's first row.
            holder.itemView.findViewById<TextView>(R.id.groupHeaderText).visibility = View.GONE
        }

        holder.itemView.findViewById<TextView>(R.id.paramNameText).text = paramList[position - 1].name
        holder.itemView.findViewById<TextView>(R.id.paramValueText).text = paramList[position - 1].value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_car_param_header, parent, false)
                HeaderViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_car_type_param, parent, false)
                ParamViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) HEADER else ITEM
    }

    inner class ParamViewHolder(view: View) : RecyclerView.ViewHolder(view)
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
