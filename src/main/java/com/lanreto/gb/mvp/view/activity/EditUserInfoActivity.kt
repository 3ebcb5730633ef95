/*
 * Lets the user change nickname, signature and avatar. Tapping the avatar asks for camera
 * permission, then opens the image picker through the presenter. The picked paths come back in
 * onActivityResult, are kept in selectedImages, and the first one is shown. On submit, a picked
 * image is uploaded first, and success sends the returned image value together with the text
 * fields in one form; with no image, the text fields are sent directly. selectedImages chooses
 * between these paths and stops onResume from overwriting the preview with the stored profile.
 */
package com.lanreto.gb.mvp.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.LogUtils
import com.lanreto.gb.R
import com.lanreto.gb.UserManager
import com.lanreto.gb.mvp.presenter.PhotoUploadPresenter
import com.lanreto.gb.mvp.view.dialog.LoadingDialog2
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.PermissionUtils
import com.lanreto.gb.utils.ToastUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.zhihu.matisse.Matisse
import app.view.UploadView
import org.json.JSONObject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.lang.ref.WeakReference

class EditUserInfoActivity : BaseActivity<PhotoUploadPresenter>(), UploadView,
        EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    companion object {

        /**
         * onActivityResult reads only results carrying this request code as picker results.
         */
        const val REQUEST_CODE_CHOOSE = 7001

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, EditUserInfoActivity::class.java))
        }
    }

    private lateinit var loadDialog: LoadingDialog2

    private val cameraPermissions =
            arrayOf(Manifest.permission.CAMERA)
    /**
     * File paths returned by the picker; empty until an image is chosen, and replaced as a whole
     * on each new pick.
     */
    private val selectedImages: MutableList<String> = mutableListOf()


    override fun getLayoutId(): Int {
        return R.layout.activity_edit_user_info
    }

    private fun showPermissionSettingsDialog() {
        AppSettingsDialog.Builder(this)
                .setRationale("为了确保为您提供优质服务，请您打开应用所需的权限")
                .setTitle("温馨提示")
                .setNegativeButton("取消")
                .setPositiveButton("确认")
                .build()
                .show()
    }

    private fun submitUserInfo() {
        // A picked image takes precedence and the text fields are not checked here; they are read
        // later in success, once the upload has returned.
        if (selectedImages.size > 0) {
            loadDialog.show()
            presenter?.uploadImages(selectedImages)
        } else {
            val sign = findViewById<EditText>(R.id.text_area).text.toString().trim()
            val nickName = findViewById<EditText>(R.id.et_nick_name).text.toString().trim()
            // Only the case where both fields are blank is rejected; a nickname with an empty
            // signature still submits, with sign sent as an empty string.
            if (sign.isEmpty() && nickName.isEmpty()) {
                ToastUtils.show(this, "请输入昵称或者签名！")
                return
            }
            val params = mutableMapOf<String, String>()
            params["sign"] = sign
            params["nickname"] = nickName
            presenter?.submitForm(params)
        }
    }

    /**
     * Reruns automatically after request code RC_SPERM is granted, so a granted camera permission
     * leads straight to the picker.
     */
    @AfterPermissionGranted(RC_SPERM)
    private fun getPermission() {
        if (PermissionUtils.hasCameraPermission(this)) {
            presenter?.openImagePicker(1, this)
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    "为了确保为您提供优质服务，请您打开应用所需的权限",
                    RC_SPERM,
                    *cameraPermissions
            )
        }
    }

    /**
     * On upload failure, closes the dialog opened in submitUserInfo; selectedImages is kept, so
     * pressing submit again uploads the same image.
     */
    override fun fail() {
        loadDialog.dismiss()
        ToastUtils.show(this, "上传失败，请重试！")
    }

    fun initView() {
        findViewById<QMUITopBar>(R.id.topBar).setTitle("个人信息")
        findViewById<QMUITopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }

        findViewById<QMUIRoundButton>(R.id.ok_btn).setOnClickListener { submitUserInfo() }

        findViewById<RelativeLayout>(R.id.rl_user_image).setOnClickListener {
            getPermission()
        }

        // The dialog is created here, so submitUserInfo, fail, success and updateProgress all
        // depend on initView having run from onCreate.
        loadDialog = LoadingDialog2(this, "上传中")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick returns early and leaves any earlier selection and preview as
        // they were.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == REQUEST_CODE_CHOOSE) {
            selectedImages.clear()
            selectedImages.addAll(Matisse.obtainPathResult(data))
            // Shows the first picked path as the avatar preview, with the default image as
            // placeholder.
            GlideImageUtils.loadWithPlaceholder(
                    this,
                    findViewById<ImageView>(R.id.iv_user_header),
                    selectedImages[0],
                    R.drawable.default_user_image
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
    }

    override fun onNetResult(msg: String) {
        super.onNetResult(msg)

        // Closes the screen once the base handling of a network result message has run.
        finish()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // 权限被永久拒绝时引导用户去设置页，否则再次申请
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showPermissionSettingsDialog()
        } else {
            getPermission()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        LogUtils.d("onPermissionsGranted:" + requestCode)
    }

    override fun onRationaleAccepted(requestCode: Int) {
        LogUtils.d("onRationaleAccepted:" + requestCode)
    }

    override fun onRationaleDenied(requestCode: Int) {
        LogUtils.d("onRationaleDenied:" + requestCode)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to EasyPermissions is what triggers the PermissionCallbacks below and reruns
        // the method marked with AfterPermissionGranted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()

        // Fills the fields from the stored user only while nothing is picked. Android calls
        // onResume again after returning from the picker, and this check stops that call from
        // replacing the new preview and any typed text.
        if (selectedImages.isEmpty()) {
            GlideImageUtils.loadWithPlaceholder(
                    this,
                    findViewById<ImageView>(R.id.iv_user_header),
                    UserManager.getCurrentUser().headpic,
                    R.drawable.default_user_image
            )
            findViewById<EditText>(R.id.et_nick_name).setText(UserManager.getCurrentUser().nickname)
            findViewById<EditText>(R.id.text_area).setText(UserManager.getCurrentUser().sign)
        }
    }

    override fun success(result: String) {
        // The upload response must contain data.image; if either key is missing, org.json throws
        // JSONException here and the form is not submitted.
        val jsonObject = JSONObject(result)
        val dataObject = jsonObject.getJSONObject("data")
        val image = dataObject.getString("image")
        val sign = findViewById<EditText>(R.id.text_area).text.toString().trim()
        val nickName = findViewById<EditText>(R.id.et_nick_name).text.toString().trim()
        val params = mutableMapOf<String, String>()
        params["sign"] = sign
        params["nickname"] = nickName
        // headpic is added only on this path, so a text-only submit leaves the avatar out of the
        // form.
        params["headpic"] = image
        presenter?.submitForm(params)
        loadDialog.dismiss()
    }

    override fun updateProgress(progress: Int) {
        // Upload progress is passed straight to the loading dialog.
        loadDialog.setProgress(progress)
    }

    override fun initView2() {
        // The presenter gets only a weak reference to this screen, so that reference alone does
        // not keep the activity reachable.
        presenter = PhotoUploadPresenter(WeakReference(this))
    }
}
