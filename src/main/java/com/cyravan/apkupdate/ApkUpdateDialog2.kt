/*
 * Shows an APK download dialog with a fixed layout that cannot be canceled, and passes button
 * clicks to actionCallback as ACT_CANCEL or ACT_BACKSTAGE. Each property setter writes its value
 * straight into a view, so properties should be set only after init has set the content view.
 * updateDownloadText turns byte counts into megabyte text, colors the downloaded part with
 * colorStyle and assigns it to content.
 */
package com.cyravan.apkupdate

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import java.math.BigDecimal
import java.math.BigInteger

class ApkUpdateDialog2 constructor(
    ctx: Context,
    themeResId: Int
) : Dialog(ctx, themeResId) {
    companion object {
        /**
         * 后台下载
         */
        const val ACT_BACKSTAGE = 1

        /**
         * 取消回调
         */
        const val ACT_CANCEL = 0
    }

    /**
     * Views are looked up on first use, which comes after init has set the content view.
     */
    private val llBot by lazy { findViewById<LinearLayout>(R.id.ll_bot) }
    private val line by lazy { findViewById<View>(R.id.line) }
    private val tvTitle by lazy { findViewById<AppCompatTextView>(R.id.tv_title) }
    private val tvContent by lazy { findViewById<AppCompatTextView>(R.id.tv_content) }
    private val btnCancel by lazy { findViewById<AppCompatButton>(R.id.btn_cancel) }
    private val btnBackstage by lazy { findViewById<AppCompatButton>(R.id.btn_backstage) }
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progress_bar) }

    /**
     * 强制更新不显示底部按钮及文字布局
     */
    var isForce: Boolean = false
        set(value) {
            field = value
            // Force mode hides the button row. The divider becomes INVISIBLE, so it still keeps
            // its space.
            if (value) {
                llBot.visibility = View.GONE
                line.visibility = View.INVISIBLE
            } else {
                llBot.visibility = View.VISIBLE
                line.visibility = View.VISIBLE
            }
        }

    /**
     * 自定义标题
     */
    var tit: String? = null
        set(value) {
            field = value
            tvTitle.text = value
        }

    /**
     * 进度
     */
    var progress: Int = 0
        set(value) {
            field = value
            progressBar.progress = value
        }

    /**
     * 下载内容文字
     */
    var content: CharSequence? = null
        set(value) {
            field = value
            tvContent.text = value
        }

    /**
     * 字体颜色
     */
    var colorStyle: Int = Color.parseColor("#ff2662f0")
        set(value) {
            // The default color is not applied to the views until this property is assigned,
            // because a Kotlin initializer does not call the setter.
            field = value
            btnBackstage.setTextColor(value)
            //process 着色
            if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.M) {
                // progressTintList exists only from API 23. On older devices only the button text
                // color changes.
                progressBar.progressTintList = ColorStateList.valueOf(value)
            }
        }

    /**
     * The dialog never dismisses itself on a click, so this callback must close it or hide it.
     */
    var actionCallback: ((act: Int) -> Unit)? = null

    constructor(ctx: Context) : this(ctx, R.style.ApkUpdateDialog)

    init {
        setContentView(View.inflate(ctx, R.layout.dialog_apk_download, null))
        // The back key and outside taps do not close the dialog.
        setCancelable(false)
        btnCancel.setOnClickListener(this::onCancelClick)
        btnBackstage.setOnClickListener(this::onBackstageClick)
    }

    /**
     * 取消
     */
    private fun onCancelClick(v: View) {
        actionCallback?.invoke(ACT_CANCEL)
    }

    /**
     * 后台下载
     */
    private fun onBackstageClick(v: View) {
        actionCallback?.invoke(ACT_BACKSTAGE)
    }

    private fun Context?.dpToPx(dp: Float): Int {
        // Returns -1 when there is no context. Adding 0.5 rounds to the nearest pixel, for example
        // 1.5 dp at density 3 gives 4.5 + 0.5, which becomes 5.
        if (this == null) return -1

        return (dp * this.resources.displayMetrics.density + 0.5F).toInt()
    }


    private fun createColorSpan(text: String, @ColorInt color: Int, start: Int, end: Int): SpannableStringBuilder {
        return SpannableStringBuilder(text).apply {
            // The color covers the characters from start up to end, with end excluded.
            setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun Double.formatDecimalMb(): String {
        val yu = 1024
        // Divides by 1024 twice, then rounds half up to two decimals, so 1572864 bytes gives
        // "1.50MB". Building from the string avoids the long binary expansion that
        // BigDecimal(double) would give.
        return BigDecimal((this / yu / yu).toString())
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "MB"
    }

    private fun createRoundedBackground(@ColorInt color: Int, radius: Int): GradientDrawable {
        return GradientDrawable()
            .apply {
                // The radius is in pixels and is applied to all four corners.
                shape = GradientDrawable.RECTANGLE
                setColor(color)
                cornerRadius = radius.toFloat()
            }
    }

    fun updateProgress(pro: Int) {
        this.progress = pro
    }

    fun updateDownloadText(
        soFar: BigInteger,
        total: BigInteger
    ) {
        // The length of the downloaded text marks where the span ends, so "1.50MB/10.00MB" colors
        // only its first 6 characters.
        val soFarStr = soFar.toDouble().formatDecimalMb()
        content = createColorSpan("$soFarStr/${total.toDouble().formatDecimalMb()}",
            colorStyle,
            0,
            soFarStr.length)
    }

}
