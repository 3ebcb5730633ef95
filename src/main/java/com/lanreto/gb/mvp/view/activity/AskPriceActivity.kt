/*
 * Collects a price inquiry: a car model, a name, a phone number and a city, then passes them to
 * CarInquiryPresenter. The brand and city come from picker activities started for a result.
 * onActivityResult tells the two apart by request code and stores each choice in a nullable field
 * that submitInquiry checks later. The presenter can also set the model through onGetCarModel.
 * onSuccess shows the server message and closes the screen.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.RegexUtils
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity
import com.lanreto.gb.mvp.model.entity.ProvinceCityInfo
import com.lanreto.gb.mvp.presenter.CarInquiryPresenter
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import app.view.AskPriceView
import java.lang.ref.WeakReference

class AskPriceActivity : BaseActivity<CarInquiryPresenter>(), AskPriceView {

    companion object {
        /**
         * Request codes passed to the pickers and matched again in onActivityResult. The two
         * values must differ, or a returned city could be read as a brand.
         */
        const val SELECT_BRAND = 1001
        const val SELECT_CITY = 1002
        fun start(activity: Activity) {
            val intent = Intent(activity, AskPriceActivity::class.java);
            activity.startActivity(intent);
        }
    }

    /**
     * Each selection is null until its picker returns, and submitInquiry refuses to send while
     * carModel or cityProvince is null.
     */
    private var carModel: CarModelEntity? = null;
    private var cityProvince: ProvinceCityInfo.ProvinceCity? = null;
    /**
     * Set only from the city picker's result. It may stay null, and submitInquiry then sends an
     * empty string in its place.
     */
    private var provName: String? = null

    override fun initView2() {
        presenter = CarInquiryPresenter(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun onBackClick(v: View) {
        finish();
    }

    private fun onBrandClick(v: View) {
        CarBrandActivity.start(this, SELECT_BRAND)
    }

    private fun onCityClick(v: View) {
        ProvinceSelectActivity.startForResult(this, SELECT_CITY)
    }

    private fun onSubmitClick(v: View) {
        submitInquiry()
    }

    fun initView() {
        findViewById<QMUITopBar>(R.id.qtbTitle).setTitle("询底价")
        findViewById<QMUITopBar>(R.id.qtbTitle).addLeftBackImageButton().setOnClickListener(this::onBackClick)

        findViewById<RelativeLayout>(R.id.layoutChoseBrand).setOnClickListener(this::onBrandClick)
        findViewById<RelativeLayout>(R.id.layoutChoseCity).setOnClickListener(this::onCityClick)
        findViewById<QMUIRoundButton>(R.id.btnSubmit).setOnClickListener(this::onSubmitClick)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns early, so any earlier selection and its label stay as they
        // were.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == SELECT_BRAND) {
            val serializable = data?.getSerializableExtra("car_model_info")
            // A result with no model extra leaves the current model unchanged, so the label and
            // the later submit still use the previous choice.
            if (serializable == null) return
            carModel = serializable as CarModelEntity;
            findViewById<TextView>(R.id.tvBrand).text = carModel?.catalogname
            findViewById<TextView>(R.id.tvBrand).setTextColor(resources.getColor(R.color.text_222));
        } else if (requestCode == SELECT_CITY) {
            cityProvince = data?.getSerializableExtra("city_info") as ProvinceCityInfo.ProvinceCity
            // The province name is read from the key the picker declares as PROV_NAME, next to the
            // city object. Both are stored so submit can send the province and the city as
            // separate values.
            provName = data?.getStringExtra(ProvinceSelectActivity.PROV_NAME)
            findViewById<TextView>(R.id.tvCity).text = cityProvince?.name
            findViewById<TextView>(R.id.tvCity).setTextColor(resources.getColor(R.color.text_222));
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows. For
     * example, with a model chosen but the name blank, the name toast appears and the phone and
     * city are not checked.
     */
    private fun submitInquiry() {
        if (carModel == null) {
            Toast.makeText(this, "请选择车型！", Toast.LENGTH_SHORT).show();
            return
        }
        val name = findViewById<EditText>(R.id.etName).text.toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入姓名！", Toast.LENGTH_SHORT).show();
            return
        }
        val phone = findViewById<EditText>(R.id.etPhone).text.toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
            return
        }
        // A non-empty phone must also match utilcode's simple mobile-number pattern before the
        // city check is reached.
        if (!RegexUtils.isMobileSimple(phone)) {
            Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
            return
        }
        if (cityProvince == null) {
            Toast.makeText(this, "请选择城市！", Toast.LENGTH_SHORT).show();
            return
        }

        // The early returns above leave carModel and cityProvince non-null by this point. A model
        // with a null fatherid or catalogid sends "315" for that value.
        presenter?.submitInquiry(carModel!!.fatherid ?: "315", carModel!!.catalogid
                ?: "315", name, phone, provName ?: "", cityProvince!!.name);
    }

    /**
     * Presenter path for setting the model. It replaces any picker choice and updates the label
     * the same way as the brand result does.
     */
    override fun onGetCarModel(carModelEntity: CarModelEntity) {
        carModel = carModelEntity
        findViewById<TextView>(R.id.tvBrand).text = carModel?.catalogname
        findViewById<TextView>(R.id.tvBrand).setTextColor(resources.getColor(R.color.text_222));
    }

    /**
     * The screen closes only on success.
     */
    override fun onSuccess(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ask_price
    }

}
