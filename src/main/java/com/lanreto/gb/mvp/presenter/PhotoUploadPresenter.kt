/*
 * Submits a field map to changeUser, opens a Matisse image picker, and uploads chosen image files
 * while reporting progress. submitForm and uploadImages report back to a weakly held UploadView.
 * openImagePicker only launches the picker, so the caller must take the chosen paths from its
 * activity result and pass them to uploadImages.
 */
package com.lanreto.gb.mvp.presenter

import android.app.Activity
import app.api.UserApi
import app.view.UploadView
import com.blankj.utilcode.util.LogUtils
import com.lanreto.gb.HttpApi
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.UploadFileManager
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import com.lanreto.networklib.upload.UploadCallbacks
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.model.Size
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PhotoUploadPresenter(weakReference: WeakReference<UploadView>) : WeakViewPresenter<UploadView>(weakReference) {

    /**
     * Sends the map as given to changeUser and shows the server's message on success. onNetWorkEnd
     * closes the loading state opened first.
     */
    fun submitForm(map: Map<String, Any>) {
        viewRef.get()?.onNetWorkStart()
        UserApi.instance.changeUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<Any>>(disposables) {
                    override fun onSuccess(t: HttpResult<Any>) {
                        viewRef.get()?.onNetResult(t.message)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }

    /**
     * 打开图片选择器
     */
    fun openImagePicker(size: Int, activity: Activity) {
        // The picker result arrives in the activity's onActivityResult under request code 7001, so
        // the caller must check for that code. maxSelectable(size) caps how many images can be
        // picked, and captured photos use the com.lanreto.gb.fileprovider authority, which must be
        // declared as a FileProvider.
        Matisse.from(activity)//打开
                .choose(MimeType.ofImage(), false)
                .showSingleMediaType(true)
                .countable(true)
                .capture(true)
                .crop(true)
                .cropSize(Size(1, 1))
                .showPreview(false)
                .captureStrategy(CaptureStrategy(true, "com.lanreto.gb.fileprovider", "capture"))//存储到哪里
                .maxSelectable(size)
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .originalEnable(false)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(7001)
    }

    /**
     * Builds a form from the files at the given paths, with no extra fields, and enqueues it. The
     * call returns at once and results arrive through the callbacks. An empty list sends a form
     * with no files.
     */
    fun uploadImages(mSelectedImage: MutableList<String>) {

        val map: MutableMap<String, Any> = mutableMapOf()
        // Each selected path is the key of its file, so repeated paths collapse into one entry.
        for (i in 0 until mSelectedImage.size) {
            map[mSelectedImage[i]] = File(mSelectedImage[i])
        }

        UploadFileManager.uploadForm(HttpApi.uploadUrl, map, mapOf(), object : UploadCallbacks {
            // Each percentage is logged and passed to updateProgress, and the view is checked
            // again on every update.
            override fun onProgressUpdate(percentage: Int) {
                LogUtils.d("percentage= $percentage")
                viewRef.get()?.let {
                    it.updateProgress(percentage)
                }
            }
        }).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                LogUtils.d("response= $response")
                // A null response body (error status or empty body) is reported through fail()
                // instead of reaching success.
                val body = response.body()
                if (body != null) viewRef.get()?.success(body) else viewRef.get()?.fail()
            }

            // Network or conversion errors end here. The stack trace is printed and the view gets
            // fail(), the same as for a null body.
            override fun onFailure(call: Call<String>, t: Throwable) {
                t.printStackTrace()
                viewRef.get()?.let {
                    it.fail()
                }
            }
        })
    }
}
