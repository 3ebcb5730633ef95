/*
 * Shows a settings screen that asks the presenter for user info on every resume and loads the
 * avatar from the result. It wires rows to the about page, a contact dialog that opens the dialer,
 * cache clearing, profile editing, logout, account cancellation and a push toggle stored through
 * SPUtils under "stop_push_info". The cache size is measured on an io thread and shown on the main
 * thread. The first size result sets cacheComputed, which the push toggle checks before it shows
 * its toast. Logout and cancellation both clear the saved user with
 * UserManager.saveUserInfo(null), go back to home and finish this activity.
 */
package com.lanreto.gb.mvp.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.lanreto.app.activity.AboutActivity
import com.lanreto.gb.R
import com.lanreto.gb.UserManager
import com.lanreto.gb.mvp.model.entity.UserInfo
import com.lanreto.gb.mvp.presenter.UserInfoPresenter
import com.lanreto.gb.mvp.view.dialog.LoadingDialog
import com.lanreto.gb.utils.GlideImageUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

import app.view.SettingView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.Locale

class SettingActivity : BaseActivity<UserInfoPresenter>(), SettingView {
    companion object {
        @JvmStatic
        fun showSettingActivity(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView2() {
        // The presenter gets only a WeakReference to this activity and reports back through
        // SettingView callbacks such as getUserInfo.
        presenter = UserInfoPresenter(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just on create, so the avatar is loaded again each time this
        // screen comes back to the front.
        presenter?.loadUserInfo("")
    }

    override fun getUserInfo(userInfo: UserInfo?) {
        // The safe calls turn a null userInfo, or a null inner userInfo, into a null headpic, and
        // that null is passed on together with the default drawable.
        GlideImageUtils.loadWithPlaceholder(this, findViewById<ImageView>(R.id.avatarImage), userInfo?.userInfo?.headpic, R.drawable.default_user_image)
    }

    /**
     * Set to true by the first cache size result and never reset, so a toggle change made before
     * that result arrives shows no toast.
     */
    private var cacheComputed = false // 是否计算完了缓存大小

    fun initView() {
        findViewById<QMUITopBar>(R.id.topBar).setTitle("设置")
        findViewById<QMUITopBar>(R.id.topBar)
            .addLeftBackImageButton()
            .setOnClickListener { finish() }
        findViewById<RelativeLayout>(R.id.aboutLayout).setOnClickListener {
            AboutActivity.start(this)
        }

        findViewById<RelativeLayout>(R.id.contactUsLayout).setOnClickListener {
            QMUIDialog.MessageDialogBuilder(this)
                .setTitle("联系我们")
                .setMessage("拨打客服电话:000-00000000")
                .addAction("取消") { dialog, index ->
                    dialog.dismiss()
                }
                .addAction(0, "确认", 2) { dialog, index ->
                    dialog.dismiss()
                    val intent = Intent(
                        "android.intent.action.DIAL",
                        Uri.parse("tel:000-00000000")
                    )
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
                .show()

        }

        findViewById<RelativeLayout>(R.id.clearCacheLayout).setOnClickListener {
            // Removes the two WebView databases and everything inside cacheDir, then measures the
            // size again so the shown value matches what is left.
            deleteDatabase("webview.db")
            deleteDatabase("webviewCache.db")
            FileUtils.deleteAllInDir(cacheDir)
            loadCacheSize() // 更新缓存大小
        }
        findViewById<RelativeLayout>(R.id.editUserInfoLayout).setOnClickListener {
            EditUserInfoActivity.start(this)
        }
        findViewById<QMUIRoundButton>(R.id.logoutButton).setOnClickListener {
            // 退出登录并回到首页
            UserManager.saveUserInfo(null)
            // The user is cleared before navigating home, so home already sees no logged-in user.
            MainActivity.backToHome(this)
            finish()
        }

        // "1" means push is stopped, so a checked toggle means push is off, and a missing key
        // defaults to "0", which leaves the toggle unchecked.
        val stopPushInfo = SPUtils.getInstance().getString("stop_push_info", "0")
        // The initial state is set before the listener is attached below, so this call neither
        // writes the preference back nor queues a toast.
        findViewById<ToggleButton>(R.id.pushToggle).setChecked(TextUtils.equals(stopPushInfo, "1"))

        findViewById<ToggleButton>(R.id.pushToggle).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // 关闭推送
                SPUtils.getInstance().put("stop_push_info", "1")
            } else {
                // 开启推送
                SPUtils.getInstance().put("stop_push_info", "0")
            }
            // The toast is posted 800 ms later and appears only once the first cache size result
            // has come in.
            buttonView.postDelayed({
                if (cacheComputed) Toast.makeText(this, "操作成功！", Toast.LENGTH_SHORT).show()
            }, 800)
        }

        findViewById<LinearLayout>(R.id.cancelAccountLayout).setOnClickListener { v ->
            showLogoutDialog(v)
        }

        loadCacheSize()

    }

    /**
     * v is used only to post the delayed step that runs after the loading dialog is shown.
     */
    private fun showLogoutDialog(v: View) {
        QMUIDialog.MessageDialogBuilder(this)
            .setTitle("提示")
            .setMessage("注销后三个月内未再登录将会清除数据，之后您的账号将无法登录，确认注销账号？")
            .addAction("取消") { dialog, index ->
                dialog.dismiss()
            }
            .addAction(
                0, "确认", 2
            ) { dialog, index ->
                dialog.dismiss()
                LoadingDialog.getInstance()
                    .show(this)
                // 模拟登出
                v.postDelayed({
                    // After the 800 ms delay this closes the loading dialog and then does the same
                    // steps as logout: clear the user, go home, finish.
                    LoadingDialog.getInstance().dismiss()
                    UserManager.saveUserInfo(null)
                    MainActivity.backToHome(this)
                    finish()
                }, 800)
            }
            .show()
    }

    /**
     * The Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private fun loadCacheSize() {
        // subscribeOn(io) runs this block off the main thread, and observeOn(main) hands the
        // result to the UI. For example, 3,774,873 bytes / 1024 / 1024 ≈ 3.6, which is formatted
        // as "3.6MB" in the default locale.
        Observable.create<String> { emitter ->
            val cacheSize = FileUtils.getLength(cacheDir)
            val fCacheSize = String.format(
                Locale.getDefault(),
                "%.1fMB",
                cacheSize / 1024.0 / 1024.0
            )
            emitter.onNext(fCacheSize)
            emitter.onComplete()
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { s ->
                if (!cacheComputed) {
                    cacheComputed = true
                }
                // This runs on the main thread because of observeOn, so the TextView can be
                // updated directly.
                findViewById<TextView>(R.id.cacheSizeText).setText(s)
            }
    }
}
