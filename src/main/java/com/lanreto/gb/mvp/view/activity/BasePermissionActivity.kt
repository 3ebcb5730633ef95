/*
 * Provides an abstract base activity that handles runtime permission requests for camera, storage,
 * location, microphone, phone number and phone state, and runs a presenter's lifecycle. Each
 * public getXxxPermission call checks the permission. If it is missing, the call either shows a
 * one-time explanation dialog or goes straight to the system prompt, based on a per-permission
 * flag saved through SpUtils. The system answer arrives in onRequestPermissionsResult, keyed by a
 * request code from 33332 to 33337. A grant, whether at once or after the prompt or the settings
 * round trip, ends in the matching open getXxxPermissionSuccess hook that subclasses override. The
 * optional permissionDialog field is shared by all six flows, so only one explanation dialog is
 * kept at a time.
 */
package com.lanreto.gb.mvp.view.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.view.BaseView2
import com.lanreto.gb.mvp.presenter.WeakViewPresenter
import com.lanreto.gb.mvp.view.dialog.LoadingDialog
import com.lanreto.gb.mvp.view.dialog.PermissionDialog
import com.lanreto.gb.mvp.view.dialog.PermissionDialogListener
import com.lanreto.gb.utils.PermissionHelper
import com.lanreto.gb.utils.SpUtils
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import io.reactivex.disposables.CompositeDisposable

/**
 * Activity基类，包括权限申请
 *
 */
abstract class BasePermissionActivity<P: WeakViewPresenter<*>> : AppCompatActivity(), BaseView2 {

    /**
     * Must be non-null by the time onCreate calls start and when onDestroy runs, because both use
     * !!; subclasses can assign it in initView, which runs first.
     */
    protected var mPresenter: P? = null

    /**
     * Subclasses add their Rx subscriptions here; all of them are disposed together in onDestroy,
     * after which this instance can no longer accept new ones.
     */
    protected var disposables = CompositeDisposable()

    /**
     * Holds the latest explanation dialog from any of the six permission flows; each flow
     * dismisses the previous one before replacing it.
     */
    private var permissionDialog: PermissionDialog? = null

    //授权进入相机
    fun getCameraPermission(isShowTip: Boolean = true) {
        //检查相机权限
        if (PermissionHelper.isGranted(this, "android.permission.CAMERA")) {
            //授权进入相机
            getCameraPermissionSuccess()
        } else {
            //判断显示权限提示或直接申请权限
            if (isShowTip)
                // The flag is false until the user has answered the explanation dialog once, so
                // the dialog appears at most once per permission; after that, the system prompt is
                // requested directly.
                if (SpUtils.getBoolean(this, "camera_is_notified", false)) {
                    requestCameraPermission()
                } else {
                    // Dismissing first keeps an earlier dialog, possibly for another permission,
                    // from staying on screen without a reference once the field is overwritten.
                    permissionDialog?.dismiss()
                    permissionDialog = PermissionDialog.create(this)
                            .showCamera(true)
                            .setListener(object : PermissionDialogListener {
                                override fun onResult(result: Int) {
                                    // The flag is stored before result is checked, so any answer,
                                    // not only acceptance, suppresses the dialog next time.
                                    SpUtils.putBoolean(this@BasePermissionActivity, "camera_is_notified", true)
                                    // Only a result of 0 leads to the system request; any other
                                    // value just closes the flow with nothing further called.
                                    if (result == 0) {
                                        requestCameraPermission()
                                    }
                                }
                            })
                            .build()
                    permissionDialog?.show()
                }
        }
    }

    private fun requestCameraPermission() {
        // The code 33332 ties this request to the camera branch of onRequestPermissionsResult and
        // onActivityResult; the other request helpers each use their own code from 33333 to 33337.
        PermissionHelper.requestPermission(this, "android.permission.CAMERA", 33332)
    }

    //授权获取位置
    open fun getLocationPermission(isShowTip: Boolean) {
        // Same flow as getCameraPermission, with location keys and code 33334. When isShowTip is
        // false and the permission is missing, nothing happens at all; onActivityResult relies on
        // this to re-check silently.
        if (PermissionHelper.isGranted(this, "android.permission.ACCESS_FINE_LOCATION")) {
            getLocationPermissionSuccess()
        } else {
            //判断显示权限提示或直接申请权限
            if (isShowTip)
                if (SpUtils.getBoolean(this, "location_is_notified", false)) {
                    requestLocationPermission()
                } else {
                    permissionDialog?.dismiss()
                    permissionDialog = PermissionDialog.create(this)
                            .showLocation(true)
                            .setListener(object : PermissionDialogListener {
                                override fun onResult(result: Int) {
                                    SpUtils.putBoolean(this@BasePermissionActivity, "location_is_notified", true)
                                    if (result == 0) {
                                        requestLocationPermission()
                                    }
                                }
                            })
                            .build()
                    permissionDialog?.show()
                }
        }
    }

    private fun requestLocationPermission() {
        PermissionHelper.requestPermission(this, "android.permission.ACCESS_FINE_LOCATION", 33334)
    }

    //授权写入读取存储
    open fun getStoragePermission(isShowTip: Boolean = true) {
        //检查存储权限
        if (PermissionHelper.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            //授权存储
            getStoragePermissionSuccess()
        } else {
            //判断显示权限提示或直接申请权限
            if (isShowTip)
                if (SpUtils.getBoolean(this, "external_storage_is_notified", false)) {
                    requestStoragePermission()
                } else {
                    permissionDialog?.dismiss()
                    permissionDialog = PermissionDialog.create(this)
                            .showStorage(true)
                            .setListener(object : PermissionDialogListener {
                                override fun onResult(result: Int) {
                                    SpUtils.putBoolean(this@BasePermissionActivity, "external_storage_is_notified", true)
                                    if (result == 0) {
                                        requestStoragePermission()
                                    }
                                }
                            })
                            .build()
                    permissionDialog?.show()
                }
        }
    }

    private fun requestStoragePermission() {
        PermissionHelper.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 33333)
    }

    /**
     * Same flow for RECORD_AUDIO, with the flag microphone_is_notified and request code 33335.
     */
    open fun getMicrophonePermission(isShowTip: Boolean) {
        if (PermissionHelper.isGranted(this, "android.permission.RECORD_AUDIO")) {
            getMicrophonePermissionSuccess()
        } else {
            //判断显示权限提示或直接申请权限
            if (isShowTip)
                if (SpUtils.getBoolean(this, "microphone_is_notified", false)) {
                    requestMicrophonePermission()
                } else {
                    permissionDialog?.dismiss()
                    permissionDialog = PermissionDialog.create(this)
                            .showMicrophone(true)
                            .setListener(object : PermissionDialogListener {
                                override fun onResult(result: Int) {
                                    SpUtils.putBoolean(this@BasePermissionActivity, "microphone_is_notified", true)
                                    if (result == 0) {
                                        requestMicrophonePermission()
                                    }
                                }
                            })
                            .build()
                    permissionDialog?.show()
                }
        }
    }

    private fun requestMicrophonePermission() {
        PermissionHelper.requestPermission(this, "android.permission.RECORD_AUDIO", 33335)
    }

    /**
     * Same flow for READ_PHONE_NUMBERS with request code 33336; the phone-state method below
     * repeats it with its own flag and code 33337.
     */
    open fun getPhonePermission(isShowTip: Boolean) {
        if (PermissionHelper.isGranted(this, "android.permission.READ_PHONE_NUMBERS")) {
            getPhonePermissionSuccess()
        } else {
            //判断显示权限提示或直接申请权限
            if (isShowTip)
                if (SpUtils.getBoolean(this, "phone_is_notified", false)) {
                    requestPhonePermission()
                } else {
                    permissionDialog?.dismiss()
                    permissionDialog = PermissionDialog.create(this)
                            .showPhone(true)
                            .setListener(object : PermissionDialogListener {
                                override fun onResult(result: Int) {
                                    SpUtils.putBoolean(this@BasePermissionActivity, "phone_is_notified", true)
                                    if (result == 0) {
                                        requestPhonePermission()
                                    }
                                }
                            })
                            .build()
                    permissionDialog?.show()
                }
        }
    }

    private fun requestPhonePermission() {
        PermissionHelper.requestPermission(this, "android.permission.READ_PHONE_NUMBERS", 33336)
    }

    open fun getPhoneStatePermission(isShowTip: Boolean) {
        if (PermissionHelper.isGranted(this, "android.permission.READ_PHONE_STATE")) {
            getPhoneStatePermissionSuccess()
        } else {
            //判断显示权限提示或直接申请权限
            if (isShowTip)
                if (SpUtils.getBoolean(this, "phone_state_is_notified", false)) {
                    requestPhoneStatePermission()
                } else {
                    permissionDialog?.dismiss()
                    permissionDialog = PermissionDialog.create(this)
                            .showPhone(true)
                            .setListener(object : PermissionDialogListener {
                                override fun onResult(result: Int) {
                                    SpUtils.putBoolean(this@BasePermissionActivity, "phone_state_is_notified", true)
                                    if (result == 0) {
                                        requestPhoneStatePermission()
                                    }
                                }
                            })
                            .build()
                    permissionDialog?.show()
                }
        }
    }

    private fun requestPhoneStatePermission() {
        PermissionHelper.requestPermission(this, "android.permission.READ_PHONE_STATE", 33337)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // getLayoutResId is called before initView, so subclasses can look up views from the
        // inflated layout inside initView.
        setContentView(getLayoutResId())
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        initView()
        // Runs after initView, so a presenter created there already exists; if mPresenter is still
        // null here, the !! throws a NullPointerException.
        mPresenter!!.start()
    }

    /**
     * Treats a request as granted only when exactly one result came back and it is
     * PERMISSION_GRANTED. An empty array, as when the request is interrupted, counts as a denial
     * and falls through to the rationale check.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // After a denial, the settings tip is shown only when
            // shouldShowRequestPermissionRationale returns false. In that state the system will
            // not show its own prompt again. When it returns true, the denial is simply left as
            // is.
            33332 ->
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权进入相机
                    getCameraPermissionSuccess()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
                    // The same request code is passed along, so onActivityResult sends the user's
                    // return back to the camera check.
                    PermissionHelper.showPermissionTip(this, "相机", 33332)
                }
            33333 ->
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权存储
                    getStoragePermissionSuccess()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    PermissionHelper.showPermissionTip(this, "存储", 33333)
                }
            33334 ->
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权位置
                    getLocationPermissionSuccess()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
                    PermissionHelper.showPermissionTip(this, "位置", 33334)
                }
            33335 ->
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权进入麦克风
                    getMicrophonePermissionSuccess()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.RECORD_AUDIO")) {
                    PermissionHelper.showPermissionTip(this, "麦克风", 33335)
                }
            33336 ->
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权电话
                    getPhonePermissionSuccess()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_PHONE_NUMBERS")) {
                    PermissionHelper.showPermissionTip(this, "手机/电话", 33336)
                }
            33337 ->
                if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权电话状态
                    getPhoneStatePermissionSuccess()
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_PHONE_STATE")) {
                    PermissionHelper.showPermissionTip(this, "手机/电话", 33337)
                }
        }
    }

    /**
     * The re-check runs whatever resultCode is, because the permission state is read fresh rather
     * than taken from the returned Intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code passed to the settings tip has a branch here, so returning from the
        // settings screen re-checks the matching permission.
        when (requestCode) {
            // Passing false means a permission that is still missing is ignored quietly, with no
            // repeat dialog or prompt. A granted one reaches getCameraPermissionSuccess.
            33332 -> getCameraPermission(false)
            33333 -> getStoragePermission(false)
            33334 -> getLocationPermission(false)
            33335 -> getMicrophonePermission(false)
            33336 -> getPhonePermission(false)
            33337 -> getPhoneStatePermission(false)
        }
    }

    override fun onNetWorkStart() {
        // Shows the loading dialog for the whole network call; onNetWorkEnd dismisses it, so each
        // start should be paired with an end.
        LoadingDialog.getInstance().show(this)
    }

    override fun onNetWorkEnd() {
        LoadingDialog.getInstance().dismiss()
    }

    /**
     * Network result messages are ignored by default; subclasses override this to handle them.
     */
    override fun onNetResult(msg: String) = Unit

    /**
     * Empty hooks that subclasses override. Each runs both when the permission is already held and
     * when it is granted through the prompt or settings.
     */
    open fun getCameraPermissionSuccess(){}

    open fun getStoragePermissionSuccess(){}

    open fun getLocationPermissionSuccess(){}

    open fun getMicrophonePermissionSuccess(){}

    open fun getPhonePermissionSuccess(){}

    open fun getPhoneStatePermissionSuccess(){}

    private val contentLayoutId: Int
        get() = getLayoutResId()

    /**
     * The default of 0 is passed as is to setContentView, so subclasses are expected to override
     * this with a real layout.
     */
    protected open fun getLayoutResId() = 0

    /**
     * Called from onCreate after the layout is set and before the presenter starts.
     */
    protected abstract fun initView()

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the presenter and then clears the reference, so the activity no longer holds it
        // once it is finished.
        mPresenter!!.destroy()
        mPresenter = null
        // Disposing cancels every subscription added by subclasses.
        disposables.dispose()
    }
}
