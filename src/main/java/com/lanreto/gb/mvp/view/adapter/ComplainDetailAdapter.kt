/*
 * Fills one item_complain_detail row per TousuListBean from the bean's fields, with fixed Chinese
 * labels put before the problem and the demand texts.
 */
package com.lanreto.gb.mvp.view.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.ComplainDetailInfo

/**
 * The complaint first, then its follow-ups, each with its title, time, car, problem, demand and
 * text.
 */
class ComplainDetailAdapter(list: MutableList<ComplainDetailInfo.TousuListBean>) : BaseListAdapter<ComplainDetailInfo.TousuListBean>(list) {

    override fun getLayoutId() = R.layout.item_complain_detail

    override fun bindItem(holder: RecyclerView.ViewHolder, data: ComplainDetailInfo.TousuListBean, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
        holder.itemView.findViewById<TextView>(R.id.tvTime).text = data.addtime_ymd_hms
        holder.itemView.findViewById<TextView>(R.id.tvSeriesName).text = data.serial_str
        // A null problem or demand becomes an empty string, so the row shows the label alone, e.g.
        // "投诉问题：", instead of the word null; the other fields are set as they come.
        holder.itemView.findViewById<TextView>(R.id.tvProblem).text = "投诉问题：" + (data.problem ?: "")
        holder.itemView.findViewById<TextView>(R.id.tvSuqiu).text = "投诉诉求：" + (data.suqiu ?: "")
        holder.itemView.findViewById<TextView>(R.id.tvContent).text = data.content
    }
}
