/*
 * Static confirmation screen with no data to load; CarRankingPresenter is attached because
 * BaseActivity takes a presenter type.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import app.view.BaseView2
import com.lanreto.gb.R
import com.lanreto.gb.mvp.presenter.CarRankingPresenter
import com.qmuiteam.qmui.widget.QMUITopBar
import java.lang.ref.WeakReference

/**
 * 提交成功: the page shown after a sign-up was accepted.
 */
class CommonStatusActivity : BaseActivity<CarRankingPresenter>() {

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CommonStatusActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_common_status

    override fun initView2() {
        presenter = CarRankingPresenter(WeakReference<BaseView2>(this))
        val topBar = findViewById<QMUITopBar>(R.id.topBar)
        topBar.setTitle("提交成功")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // Both the top bar's back arrow and btnBack just finish, returning to whatever screen
        // started this one.
        findViewById<android.view.View>(R.id.btnBack).setOnClickListener { finish() }
    }
}
