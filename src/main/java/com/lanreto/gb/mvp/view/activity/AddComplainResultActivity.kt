/*
 * Shows a confirmation screen after a complaint is filed, with a title bar and two buttons. Back
 * closes this screen and home opens the main screen. The complaint button opens the user's
 * complaint list only when someone is logged in; otherwise it shows a toast and opens login. The
 * presenter is created in initView2 and gets this view only through a WeakReference.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lanreto.gb.R
import com.lanreto.gb.UserManager
import com.lanreto.gb.mvp.presenter.ComplainResultPresenter
import com.lanreto.gb.utils.ToastUtils
import app.view.ComplainResultView
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import java.lang.ref.WeakReference

class AddComplainResultActivity : BaseActivity<ComplainResultPresenter>(), ComplainResultView {

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, AddComplainResultActivity::class.java))
        }
    }

    override fun initView2() {
        // The presenter reaches this view only through a WeakReference, so it must handle the
        // reference being cleared once the activity is gone.
        presenter = ComplainResultPresenter(WeakReference(this))
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onHomeClick(v: View) {
        // This activity is not finished here, so it stays under the main screen unless
        // MainActivity.start clears the stack itself.
        MainActivity.start(this)
    }

    private fun onComplainClick(v: View) {
        // The current user's phone is read only inside the logged-in branch, so getCurrentUser is
        // never called without a login.
        if (UserManager.isLoggedIn()) {
            UserComplainActivity.start(this, UserManager.getCurrentUser().phone);
        } else {
            ToastUtils.show(this, "登录后才能查看！")
            LoginActivity.startLoginActivity(this);
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        findViewById<QMUITopBar>(R.id.qtbTitle).setTitle("投诉成功")
        // These lookups need the content view to be set already, which is why they run after
        // super.onCreate; a missing view id would fail here with a null result.
        findViewById<QMUITopBar>(R.id.qtbTitle).addLeftBackImageButton().setOnClickListener(this::onBackClick)
        findViewById<QMUIRoundButton>(R.id.btnToHome).setOnClickListener(this::onHomeClick)
        findViewById<QMUIRoundButton>(R.id.btnToComplain).setOnClickListener(this::onComplainClick)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_complain_result
    }

}
