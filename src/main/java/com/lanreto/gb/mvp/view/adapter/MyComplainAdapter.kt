/*
 * Binds each complaint's title, series, problem and date into item_my_complain, and hands the
 * row's click to ComplainDetailActivity, using the activity held by the adapter to start it.
 */
package com.lanreto.gb.mvp.view.adapter

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.MyComplain
import com.lanreto.gb.mvp.view.activity.ComplainDetailActivity

/**
 * One row per complaint of the user; a tap opens the complaint's detail.
 */
class MyComplainAdapter(private val activity: Activity, list: MutableList<MyComplain.DataBean>) : BaseListAdapter<MyComplain.DataBean>(list) {

    override fun getLayoutId() = R.layout.item_my_complain

    override fun bindItem(holder: RecyclerView.ViewHolder, data: MyComplain.DataBean, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
        holder.itemView.findViewById<TextView>(R.id.tvSeriesName).text = data.serial_str
        holder.itemView.findViewById<TextView>(R.id.tvProblem).text = data.problem
        holder.itemView.findViewById<TextView>(R.id.tvTime).text = data.addtime_date
        // The id is passed as text, so an id of 42 opens the detail with "42"; the activity given
        // to the constructor is the one that starts the screen.
        holder.itemView.setOnClickListener {
            ComplainDetailActivity.start(activity, data.id.toString())
        }
    }
}
