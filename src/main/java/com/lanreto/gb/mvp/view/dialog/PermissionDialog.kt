/*
 * A Builder collects permission labels in call order, and build hands them to a non-cancelable
 * dialog whose text lists them joined by 、. Each button dismisses the dialog first and then
 * reports its code once. With no listener set, the buttons only dismiss.
 */
package com.lanreto.gb.mvp.view.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.lanreto.gb.R

/**
 * Tells the user which permissions the app is about to ask for and why; agreeing reports 0 to the
 * listener, refusing 1.
 */
class PermissionDialog private constructor(activity: Activity, private val labels: List<String>,
                                           private val listener: PermissionDialogListener?) :
    Dialog(activity, R.style.CustomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_protocol)
        setCancelable(false)
        // For example showCamera(true), showLocation(false) and showStorage(true) put "相机、存储"
        // between the fixed opening and closing sentences; with no labels, nothing stands between
        // the two sentences.
        findViewById<TextView>(R.id.tv_content).text =
            "为了正常使用相关功能，需要获取以下权限：" + labels.joinToString("、") + "。接下来系统将向您申请。"
        findViewById<TextView>(R.id.btn_agree).setOnClickListener { report(0) }
        findViewById<TextView>(R.id.btn_not_agree).setOnClickListener { report(1) }
    }

    private fun report(result: Int) {
        dismiss()
        listener?.onResult(result)
    }

    class Builder internal constructor(private val activity: Activity) {
        private val labels = mutableListOf<String>()
        private var listener: PermissionDialogListener? = null

        /**
         * Labels are not de-duplicated, so two calls with true add the same label twice.
         */
        private fun show(show: Boolean, label: String): Builder {
            if (show) labels.add(label)
            return this
        }

        fun showCamera(show: Boolean) = show(show, "相机")
        fun showLocation(show: Boolean) = show(show, "位置")
        fun showStorage(show: Boolean) = show(show, "存储")
        fun showMicrophone(show: Boolean) = show(show, "麦克风")
        fun showPhone(show: Boolean) = show(show, "手机/电话")

        fun setListener(listener: PermissionDialogListener): Builder {
            this.listener = listener
            return this
        }

        fun build() = PermissionDialog(activity, labels, listener)
    }

    companion object {
        /**
         * Builder's constructor is internal, so callers outside this module start here.
         */
        fun create(activity: Activity) = Builder(activity)
    }
}
