/*
 * Shows an update prompt from the dialog_apk_update layout. Its view properties resolve lazily and
 * are first read in init after setContentView, and each public setter pushes its value straight
 * into a view. The update button dismisses the dialog before running updateCallback.
 */
package com.cyravan.apkupdate

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

class ApkUpdateDialog(ctx: Context, themeResId: Int) : Dialog(ctx, themeResId) {

    private val closeIcon by lazy { findViewById<AppCompatImageView>(R.id.iv_close) }
    private val titleView by lazy { findViewById<AppCompatTextView>(R.id.tv_title) }
    private val contentView by lazy { findViewById<AppCompatTextView>(R.id.tv_content) }
    private val updateButton by lazy { findViewById<AppCompatButton>(R.id.btn_update) }

    var isForce = false
        set(value) {
            field = value
            // Forced updates hide the close icon with INVISIBLE rather than GONE, so it keeps its
            // space in the layout.
            closeIcon.visibility = if (value) View.INVISIBLE else View.VISIBLE
        }
    var tit: CharSequence? = null
        set(value) {
            field = value
            titleView.text = value
        }
    var content: CharSequence? = null
        set(value) {
            field = value
            contentView.text = value
        }

    /**
     * The initializer does not run this setter, so the button keeps its layout text color until a
     * value is assigned.
     */
    var colorStyle: Int = Color.parseColor("#ff2662f0")
        set(value) {
            field = value
            updateButton.setTextColor(value)
        }

    var updateCallback: (() -> Unit)? = null

    init {
        window
        setContentView(View.inflate(ctx, R.layout.dialog_apk_update, null))
        // Back presses and outside taps cannot cancel the dialog, so only the close icon or the
        // update button closes it.
        setCancelable(false)
        closeIcon.setOnClickListener { dismiss() }
        updateButton.setOnClickListener {
            dismiss()
            updateCallback?.invoke()
        }
    }

    constructor(ctx: Context) : this(ctx, R.style.ApkUpdateDialogTheme)
}
