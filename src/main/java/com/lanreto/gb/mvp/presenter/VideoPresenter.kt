/*
 * Handles media picking, video compression and upload for a weakly held view. pickImages and
 * pickVideo open the Matisse picker with fixed request codes, so the hosting activity receives the
 * chosen files in its result callback. compressVideo writes a medium-quality copy into the app's
 * external cache and reports progress, failure or the new path. upload posts the chosen image and
 * video files as one form and streams percentage updates to the view.
 */
package com.lanreto.gb.mvp.presenter

import android.annotation.SuppressLint
import android.app.Activity
import app.view.IVideoView
import com.blankj.utilcode.util.LogUtils
import com.lanreto.gb.AppConstants
import com.lanreto.networklib.UploadFileManager
import com.lanreto.networklib.upload.UploadCallbacks
import com.vincent.videocompressor.VideoCompress
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.VideoFilter
import com.zhihu.matisse.internal.entity.CaptureStrategy
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference

/**
 * 视频选择与上传服务
 */
class VideoPresenter(view: WeakReference<IVideoView>) : WeakViewPresenter<IVideoView>(view) {

    @SuppressLint("CheckResult")
    fun compressVideo(originPath: String, activity: Activity) {
        // The output name uses the current time in milliseconds, so a time of 1234 gives
        // VID_1234.mp4 inside the cache directory. An empty prefix is used when the cache
        // directory is unavailable.
        val compressPath = StringBuilder()
            .append(activity.externalCacheDir?.absolutePath ?: "")
            .append(File.separator)
            .append("VID_")
            .append(System.currentTimeMillis())
            .append(".mp4").toString()

        VideoCompress.compressVideoMedium(originPath, compressPath, object :
            VideoCompress.CompressListener {
            override fun onProgress(progress: Float) {
                LogUtils.d(progress)
                // Math.round turns the float progress into an Int, so 42.6 is reported as 43.
                viewRef.get()?.compressProgress(Math.round(progress))
            }

            override fun onFail() {
                viewRef.get()?.fail()
                LogUtils.d("VideoCompress onFail")
            }

            override fun onSuccess() {
                // The view receives compressPath, the file written by this call, rather than the
                // original path.
                viewRef.get()?.compressVideoSuccess(compressPath)
                LogUtils.d("VideoCompress onSuccess")
            }

            override fun onStart() {
            }
        })

    }

    /**
     * size caps how many images may be selected, and the original-image option is disabled.
     * Results arrive under request code 7001, which keeps them apart from video picks.
     */
    fun pickImages(size: Int, activity: Activity) {
        Matisse.from(activity)
            .choose(MimeType.ofImage(), false)
            .showSingleMediaType(true)
            .countable(true)
            .capture(true)
            .showPreview(false)
            .captureStrategy(CaptureStrategy(true, "com.lanreto.gb.fileprovider", "capture"))
            .maxSelectable(size)
            .restrictOrientation(1)
            .thumbnailScale(.85f)
            .originalEnable(false)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .forResult(7001)
    }

    /**
     * Video-only selection with preview and capture; its results come back under request code
     * 7002.
     */
    fun pickVideo(activity: Activity) {
        Matisse.from(activity)
            .choose(MimeType.ofVideo())
            .showPreview(true)
            .capture(true)
            .addFilter(VideoFilter())
            .restrictOrientation(1)
            .captureStrategy(CaptureStrategy(true, "com.lanreto.gb.fileprovider", "capture"))
            .showSingleMediaType(true)
            .forResult(7002)
    }

    fun upload(mSelectedImage: List<String>, mSelectedVideo: List<String>) {
        // Each path is both the form key and the source of its File, so a path listed twice is
        // uploaded once. LinkedHashMap keeps images ahead of videos in the form.
        val fileMap: MutableMap<String, Any> = LinkedHashMap()

        for (i in mSelectedImage.indices) {
            fileMap[mSelectedImage[i]] = File(mSelectedImage[i])
        }

        for (i in mSelectedVideo.indices) {
            fileMap[mSelectedVideo[i]] = File(mSelectedVideo[i])
        }

        UploadFileManager.uploadRxForm(AppConstants.UPLOAD_URL, fileMap, emptyMap(),
            object : UploadCallbacks {
                override fun onProgressUpdate(percentage: Int) {
                    LogUtils.d("percentage= $percentage")
                    viewRef.get()?.updateProgress(percentage)
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onNext(t: String) {
                    LogUtils.d("response= $t")
                    viewRef.get()?.success(t)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    viewRef.get()?.fail()
                }

                override fun onComplete() {

                }

                override fun onSubscribe(disposable: Disposable) {
                    // Adding the disposable puts the upload in the same container as the
                    // presenter's other subscriptions.
                    disposables.add(disposable)
                }
            })
    }
}
