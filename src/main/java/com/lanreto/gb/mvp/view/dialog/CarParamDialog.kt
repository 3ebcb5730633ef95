/*
 * Builds a side panel docked to the right edge and centred vertically, listing text rows in a
 * RecyclerView through StringListAdapter. The constructor inflates the layout, sizes the window
 * and fills the list, and the close area dismisses the panel.
 */
package com.lanreto.gb.mvp.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.lanreto.gb.R
import com.lanreto.gb.mvp.view.adapter.StringListAdapter

class CarParamDialog(private val activity: Activity) :
    Dialog(activity,R.style.ModelDialog) {

    init {
        initView()
    }

    /**
     * 加载视图
     */
    fun initView(){
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflater.inflate(R.layout.dialog_car_param_layout, null)
        setCancelable(true)
        setContentView(contentView)
        // Window attributes are changed before the dialog is shown. The width is a fixed pixel
        // value converted from 270dp, for example 810px at a density of 3, and the gravity
        // combines the RIGHT and CENTER_VERTICAL flags.
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        lp?.width = ConvertUtils.dp2px(270f)
        lp?.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL

        findViewById<RelativeLayout>(R.id.carParamClose).setOnClickListener {
            closeDialog(it)
        }
        findViewById<RecyclerView>(R.id.carParamList).run {
            // A layout manager is required, or the RecyclerView lays out no rows.
            layoutManager = LinearLayoutManager(activity)
            val list = mutableListOf<String>().apply {
                add("车身")
                add("车身")
                add("车身")
                add("车身")
                add("车身")
                add("车身")
            }
            adapter = StringListAdapter(list)
        }
    }
    /**
     * 关闭弹框
     */
    private fun closeDialog(view: View?) {
        dismiss()
    }
}
