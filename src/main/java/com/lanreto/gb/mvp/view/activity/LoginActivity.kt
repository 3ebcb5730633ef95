/*
 * Runs a login screen that uses a phone number and a verification code. Clicks on the send-code
 * text and the login button check the typed input first. They show a toast and stop at the first
 * failed check, and only then call the LoginPresenter set up in initView2. That presenter holds
 * this activity as a LoginView through a weak reference, and the callbacks below carry results
 * back: a sent code starts the presenter's countdown, and a login result stores the user and
 * closes the screen. Two clickable text spans open the user agreement page and the privacy policy
 * screen.
 */
package com.lanreto.gb.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.RegexUtils
import com.lanreto.gb.R
import com.lanreto.gb.UserManager
import com.lanreto.gb.mvp.model.entity.LoginUserInfo
import com.lanreto.gb.mvp.presenter.LoginPresenter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

import app.view.LoginView

import java.lang.ref.WeakReference

class LoginActivity : BaseActivity<LoginPresenter>(), LoginView {

    companion object {
        // @JvmStatic 同时在外部类生成静态方法
        @JvmStatic
        fun startLoginActivity(activity: Context) {
            val intent = Intent(activity, LoginActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity,
            // such as an application or service context, where startActivity would otherwise fail.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initView()
    }

    private fun initView() {
        // Sets the starting label, meaning "get verification code", and enables the control; this
        // is the same LoginView method that later changes the label.
        updateSendView("获取验证码", true)
        // 发送验证码
        findViewById<TextView>(R.id.sendCodeText).setOnClickListener {
            // The text is trimmed, so a field holding only spaces counts as empty and is stopped
            // before the format check.
            val phone = findViewById<EditText>(R.id.phoneInput).text.toString().trim()
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // isMobileSimple applies the library's simple mobile-number pattern; a code is
            // requested only for a number that matches it.
            if (!RegexUtils.isMobileSimple(phone)) {
                Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Because of ?., a presenter that has not been set yet turns the click into a no-op.
            presenter?.getVerifyCode(phone)
        }
        findViewById<ImageView>(R.id.firstLoginIcon).setOnClickListener {
        }
        findViewById<ImageView>(R.id.secondLoginIcon).setOnClickListener {
        }
        findViewById<ImageView>(R.id.thirdLoginIcon).setOnClickListener {
        }
        findViewById<QMUIRoundButton>(R.id.loginButton).setOnClickListener {
            val phone = findViewById<EditText>(R.id.phoneInput).text.toString().trim()
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (!RegexUtils.isMobileSimple(phone)) {
                Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The checks run in a fixed order: phone empty, phone format, code empty, agreement
            // box. Only the first failure is shown, and nothing reaches the presenter until all of
            // them pass.
            val code = findViewById<EditText>(R.id.codeInput).text.toString().trim()
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (!findViewById<CheckBox>(R.id.agreementCheckBox).isChecked) {
                Toast.makeText(this, "请允许用户服务协议和隐私协议！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            presenter?.login(phone, code)
        }
        findViewById<ImageView>(R.id.backIcon).setOnClickListener { finish() }

        // 我已阅读并同意用户服务协议
        val spanStr = SpannableString("我已阅读并同意用户服务协议")
        // The range 7 to 13 (end exclusive) covers the last six characters, 用户服务协议. Only that part
        // is drawn blue and underlined, and tapping it opens the bundled rule.html asset page.
        spanStr.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebCommonTbsActivity.openUrl(this@LoginActivity, "file:///android_asset/rule.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.BLUE //设置文字颜色
                ds.isUnderlineText = true
            }
        }, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.userAgreementText).text = spanStr
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the text would
        // be styled but would not respond.
        findViewById<TextView>(R.id.userAgreementText).movementMethod = LinkMovementMethod.getInstance()

        // 和隐私协议
        val spanStr2 = SpannableString("和隐私协议")
        // The range 1 to 5 skips the leading 和 and covers 隐私协议, which opens SecretRuleActivity
        // when tapped.
        spanStr2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                SecretRuleActivity.launch(this@LoginActivity)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.BLUE //设置文字颜色
                ds.isUnderlineText = true
            }
        }, 1, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.privacyAgreementText).text = spanStr2
        findViewById<TextView>(R.id.privacyAgreementText).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initView2() {
        // The presenter holds this view only through a WeakReference, so it does not keep a
        // finished activity alive.
        presenter = LoginPresenter(WeakReference<LoginView>(this))
    }

    override fun updateSendView(msg: String, isEnable: Boolean) {
        // Disabling the text also blocks its click listener, so no new code request can start
        // while it is disabled.
        findViewById<TextView>(R.id.sendCodeText).isEnabled = isEnable
        findViewById<TextView>(R.id.sendCodeText).text = msg
    }

    override fun onGerCode(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        // The resend countdown starts only after the presenter reports that a code was sent.
        presenter?.startCountdown()
    }

    override fun onLoginResult(msg: String, userInfo: LoginUserInfo) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        // The user info is handed to UserManager before finish() closes the screen.
        UserManager.saveUserInfo(userInfo)
        finish()
    }
}
