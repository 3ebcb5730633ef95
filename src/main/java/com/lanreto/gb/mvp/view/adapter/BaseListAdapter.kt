/*
 * Gives list-backed RecyclerView adapters a shared base. The item count and row data come from the
 * list passed in, and each row is inflated from the subclass's layout id and then filled by the
 * subclass's bindItem. Every row uses the same plain holder, so subclasses find child views
 * through itemView.
 */
package com.lanreto.gb.mvp.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T>(private var mutableList: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = mutableList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder, mutableList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, while parent
        // still supplies the layout params.
        val view: View = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        return BaseViewHolder(view)
    }

    abstract fun getLayoutId(): Int
    abstract fun bindItem(holder: RecyclerView.ViewHolder, data: T, position: Int)

    inner class BaseViewHolder(val mView: View) : RecyclerView.ViewHolder(mView)
}
