/*
 * Shows the privacy policy as plain text read from the bundled asset secret.txt. A top bar titled
 * 隐私政策 carries a back button that closes the screen. The text is read once in onCreate, and
 * literal backslash-n sequences in it become real line breaks.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.lanreto.gb.R
import com.lanreto.gb.mvp.presenter.CarRankingPresenter
import com.qmuiteam.qmui.widget.QMUITopBar

import app.view.BaseView2

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference

class SecretRuleActivity : BaseActivity<CarRankingPresenter>(), BaseView2 {

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, SecretRuleActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_protocol
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        findViewById<QMUITopBar>(R.id.topBar).setTitle("隐私政策")
        findViewById<QMUITopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }
        // readLine drops line terminators, so the file's own line breaks are lost and only
        // backslash-n escapes start new lines: file text A\nB shows as A and B on two lines. The
        // non-null assertion requires the asset to be readable.
        findViewById<TextView>(R.id.contentText).text = (readAgreementText()!!.replace("\\n", "\n"))
    }

    private fun readAgreementText(): String? {
        val st = StringBuilder()
        try {
            val bffr = BufferedReader(InputStreamReader(assets.open("secret.txt"), "UTF-8"))
            var eachLine = bffr.readLine()
            while (eachLine != null) {
                st.append(eachLine)
                eachLine = bffr.readLine()
            }
            bffr.close()
            return st.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    override fun initView2() {
        // Gives BaseActivity its presenter, which holds this screen only through a weak reference.
        presenter = CarRankingPresenter(WeakReference<BaseView2>(this))
    }
}
