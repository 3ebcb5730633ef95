/*
 * Shows a full-screen-styled inquiry popup from dialog_ask_price, set up entirely in the
 * constructor. The close icon dismisses it, and the province icon launches ProvinceSelectActivity
 * through the host activity with request code 1000, so any handling of the selection lives outside
 * this class.
 */
package com.lanreto.gb.mvp.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.view.activity.ProvinceSelectActivity
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * 询价弹框
 */
class AskPriceDialog(private val activity: Activity) :
    Dialog(activity, R.style.ModelDialogFull) {

    init {
        // Runs during construction, so the layout and listeners are ready before any show call.
        initView()
    }

    /**
     * 加载视图
     */
    private fun initView() {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflater.inflate(R.layout.dialog_ask_price, null)
        setCancelable(true)
        setContentView(contentView)

        // These lookups depend on setContentView above; before it the dialog has no content, and
        // calling a method on a view that was not found would throw.
        findViewById<ImageView>(R.id.askPriceClose).setOnClickListener({
            closeDialog(it)
        })
        findViewById<ImageView>(R.id.askPriceImage)
            .setOnClickListener({
                onPlaceholderClick(it)
            })
        findViewById<ImageView>(R.id.askPriceProvince)
            .setOnClickListener({
                openProvinceSelect(it)
            })
        findViewById<QMUIRoundButton>(R.id.askPriceButton)
            .setOnClickListener({
                onIgnoredClick(it)
            })
    }

    /**
     * 点击占位
     */
    private fun onPlaceholderClick(view: View) {
    }
    /**
     * 按钮点击，暂无操作
     */
    private fun onIgnoredClick(view: View) {
    }
    /**
     * 打开省份选择
     */
    private fun openProvinceSelect(view: View) {
        ProvinceSelectActivity.startForResult(activity, 1000)
    }
    /**
     * 关闭弹框
     */
    private fun closeDialog(view: View) {
        dismiss()
    }
}
