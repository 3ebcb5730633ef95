/*
 * Shows a grid of text options for SelectCarActivity and highlights one checked position. The
 * layout and per-item binding are supplied to BaseListAdapter through getLayoutId and bindItem. A
 * tap reports the position and this adapter's tag back to the activity, which can then call
 * setCheckItemPosition to move the highlight.
 */
package com.lanreto.gb.mvp.view.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.view.activity.SelectCarActivity
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

public class SelectCarGridAdapter(
    private val tag: String,
    private val activity: SelectCarActivity,
    private val mutableList: MutableList<String>
) : BaseListAdapter<String>(mutableList) {

    override fun getLayoutId() = R.layout.item_grid_drop_down

    /**
     * Both branches set the text color and background because rows are recycled. Without the else
     * branch, a reused row would keep the orange highlight.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, data: String, position: Int) {
        holder.itemView.findViewById<QMUIRoundButton>(R.id.dropDownItem).text = data
        if (position == checkItemPosition) {
            val drawable = holder.itemView.findViewById<QMUIRoundButton>(R.id.dropDownItem).background
            // The cast throws ClassCastException unless the button's background is a
            // QMUIRoundButtonDrawable.
            val qmuiRoundButtonDrawable = drawable as QMUIRoundButtonDrawable
            holder.itemView.findViewById<QMUIRoundButton>(R.id.dropDownItem)
                .setTextColor(activity.resources.getColor(R.color.white))
            qmuiRoundButtonDrawable.setBgData(activity.resources.getColorStateList(R.color.app_orange))
        } else {
            val drawable = holder.itemView.findViewById<QMUIRoundButton>(R.id.dropDownItem).background
            val qmuiRoundButtonDrawable = drawable as QMUIRoundButtonDrawable
            holder.itemView.findViewById<QMUIRoundButton>(R.id.dropDownItem)
                .setTextColor(activity.resources.getColor(R.color.text_222))
            qmuiRoundButtonDrawable.setBgData(activity.resources.getColorStateList(R.color.window_bg))
        }
        holder.itemView.findViewById<QMUIRoundButton>(R.id.dropDownItem).setOnClickListener {
            // The tag lets the activity tell which grid the tap came from when several grids share
            // carPriceClick.
            activity.carPriceClick(position, tag)
        }
    }

    /**
     * Starts at 0, so the first option is highlighted until setCheckItemPosition is called.
     */
    private var checkItemPosition = 0

    public fun setCheckItemPosition(position: Int) {
        checkItemPosition = position
        // Redraws every row, so the previously checked item loses its highlight as well as the new
        // one gaining it.
        notifyDataSetChanged()
    }

}
