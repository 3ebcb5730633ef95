/*
 * Runs an owner complaint in two stages on one screen. CarOwnerInfoPresenter sends the SMS code,
 * starts the resend countdown and validates the owner, reporting back in onGerCode and
 * onValidateResult. That result stores phone and userId and swaps the owner layout for the
 * complaint layout. The car comes from CarBrandActivity under car_model_info.
 * AddComplainCarPresenter, started in onCreate and destroyed in onDestroy, submits the form and
 * answers in onGetResult.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.view.CarOwnerInfoView
import app.view.IAddComplainCarView
import com.blankj.utilcode.util.RegexUtils
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity
import com.lanreto.gb.mvp.presenter.AddComplainCarPresenter
import com.lanreto.gb.mvp.presenter.CarOwnerInfoPresenter
import com.qmuiteam.qmui.widget.QMUITopBar
import java.lang.ref.WeakReference

/**
 * 车主投诉: the owner first verifies the phone by SMS code, then picks the car and fills in the
 * complaint; a saved complaint opens the result page.
 */
class ComplainCarOwnerActivity : BaseActivity<CarOwnerInfoPresenter>(), CarOwnerInfoView, IAddComplainCarView {

    companion object {
        const val SELECT_BRAND = 1001
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ComplainCarOwnerActivity::class.java))
        }
    }

    /**
     * Built as a field with the activity object, so it exists before onCreate; its work is
     * bracketed by start and destroy.
     */
    private val addComplainCarPresenter = AddComplainCarPresenter(WeakReference(this))
    private var carModel: CarModelEntity? = null
    // set once the phone is verified
    private var phone: String? = null
    /**
     * Set together with phone in onValidateResult and null before that; if still null it is sent
     * as an empty uid.
     */
    private var userId: String? = null

    override fun getLayoutId(): Int = R.layout.activity_complain_car_owner

    override fun initView2() {
        presenter = CarOwnerInfoPresenter(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addComplainCarPresenter.start()
        findViewById<QMUITopBar>(R.id.qtbTitle).setTitle("车主投诉")
        findViewById<QMUITopBar>(R.id.qtbTitle).addLeftBackImageButton().setOnClickListener { finish() }
        updateSendView("发送验证码", true)
        findViewById<TextView>(R.id.sendCodeText).setOnClickListener(this::onSendCodeClick)
        findViewById<View>(R.id.btnValidate).setOnClickListener(this::onValidateClick)
        findViewById<View>(R.id.layoutChoseBrand).setOnClickListener { CarBrandActivity.start(this, SELECT_BRAND) }
        findViewById<View>(R.id.btnSubmit).setOnClickListener(this::onSubmitClick)
    }

    override fun onDestroy() {
        addComplainCarPresenter.destroy()
        super.onDestroy()
    }

    /**
     * The text is trimmed, so a field of only spaces counts as empty in the checks below.
     */
    private fun text(id: Int): String = findViewById<EditText>(id).text.toString().trim()

    /**
     * Shows a toast for the first failing check, the empty check first and then
     * RegexUtils.isMobileSimple, and returns whether the number passed.
     */
    private fun checkPhone(phone: String): Boolean {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show()
            return false
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    private fun onSendCodeClick(v: View) {
        val phone = text(R.id.etPhone)
        // No code is requested for an empty or malformed number.
        if (checkPhone(phone)) presenter?.sendCode(phone)
    }

    private fun onValidateClick(v: View) {
        val name = text(R.id.etName)
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入车主姓名！", Toast.LENGTH_SHORT).show()
            return
        }
        val phone = text(R.id.etPhone)
        if (!checkPhone(phone)) return
        val code = text(R.id.codeInput)
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show()
            return
        }
        // Only when name, phone and code all pass, in that order, does the presenter validate.
        presenter?.validateLogin(phone, code, name)
    }

    /**
     * The checks run in order (verified phone, car, title, problem, content); the first that
     * fails shows its toast and nothing is sent.
     */
    private fun onSubmitClick(v: View) {
        // phone is set only by onValidateResult, so this blocks submitting before validation.
        if (phone == null) {
            Toast.makeText(this, "请先验证手机号！", Toast.LENGTH_SHORT).show()
            return
        }
        if (carModel == null) {
            Toast.makeText(this, "请选择车型！", Toast.LENGTH_SHORT).show()
            return
        }
        val title = text(R.id.etTitle)
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请输入投诉标题！", Toast.LENGTH_SHORT).show()
            return
        }
        val problem = text(R.id.etProblem)
        if (TextUtils.isEmpty(problem)) {
            Toast.makeText(this, "请输入投诉问题！", Toast.LENGTH_SHORT).show()
            return
        }
        val content = text(R.id.etContent)
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入投诉内容！", Toast.LENGTH_SHORT).show()
            return
        }
        val map = HashMap<String, Any>()
        map["title"] = title
        map["problem"] = problem
        map["content"] = content
        // This field is not checked above, so it may be sent empty.
        map["suqiu"] = text(R.id.etSuqiu)
        // etName sits in the owner layout, which is hidden after validation, so it still holds the
        // name entered for validation.
        map["name"] = text(R.id.etName)
        // This is the validated phone, not the current text of etPhone; the null check above makes
        // the !! hold.
        map["phone"] = phone!!
        map["uid"] = userId ?: ""
        // A null fatherid is sent as an empty value; catalogid is sent unchanged.
        map["serial"] = carModel!!.fatherid ?: ""
        map["model"] = carModel!!.catalogid
        addComplainCarPresenter.submitComplain(map)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful reply to the brand picker is handled.
        if (resultCode != Activity.RESULT_OK || requestCode != SELECT_BRAND) return
        // Null data or a missing extra returns early and keeps any earlier choice.
        carModel = data?.getSerializableExtra("car_model_info") as CarModelEntity? ?: return
        findViewById<TextView>(R.id.tvBrand).text = carModel?.catalogname
        findViewById<TextView>(R.id.tvBrand).setTextColor(resources.getColor(R.color.text_222))
    }

    override fun updateSendView(msg: String, isEnable: Boolean) {
        findViewById<TextView>(R.id.sendCodeText).isEnabled = isEnable
        findViewById<TextView>(R.id.sendCodeText).text = msg
    }

    override fun onGerCode(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        // The countdown starts only after the presenter reports the code as sent.
        presenter?.startCountdown()
    }

    /**
     * The verified phone is the one the complaint is filed under; the owner step gives way to
     * the complaint form.
     */
    override fun onValidateResult(msg: String, userId: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        // Read from etPhone at this point; etPhone is hidden just below, so this stays the number
        // that is submitted.
        this.phone = text(R.id.etPhone)
        this.userId = userId
        findViewById<View>(R.id.layoutOwnerInfo).visibility = View.GONE
        findViewById<View>(R.id.layoutComplainInfo).visibility = View.VISIBLE
    }

    override fun onGetResult(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        // finish runs after the result page opens, so going back does not return to the submitted
        // form.
        AddComplainResultActivity.start(this)
        finish()
    }
}
