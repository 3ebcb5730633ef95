/*
 * Drives the comment screen's network calls. Each public method takes request parameters and
 * starts a request from CommentRepository or ComplaintApi. The request runs on the IO scheduler,
 * and the result reaches the CommentView, held by a weak reference, on the Android main thread.
 * Every subscriber is built with the same disposables field from WeakViewPresenter. Methods that
 * call onNetWorkStart pair it with onNetWorkEnd in onFinal; loadComment, careVideo and
 * updateComment send neither.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CommentRepository
import app.api.ComplaintApi
import com.lanreto.gb.mvp.model.entity.CarLifeDetail
import com.lanreto.gb.mvp.model.entity.CommentInfo
import com.lanreto.gb.mvp.model.entity.ComplainDetailInfo
import com.lanreto.gb.mvp.model.entity.SubCommentInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import app.view.CommentView

class CommentPresenter constructor(weakReference: WeakReference<CommentView>)
    : WeakViewPresenter<CommentView>(weakReference) {
    /**
     * 加载评论
     */
    fun loadComment(map: Map<String, Any>) {
        // Network work is subscribed on Schedulers.io() and observed on the main thread, so view
        // callbacks can touch UI directly; every method below repeats this chain shape.
        CommentRepository
            .getFloorComments(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<CommentInfo>>(disposables) {
                override fun onSuccess(httpResult: HttpResult<CommentInfo>) {
                    // Only the data payload is forwarded; the message and any other fields of
                    // HttpResult are not read here.
                    val t = httpResult.data
                    // viewRef.get() yields null once the view has been garbage-collected, and the
                    // safe call then drops the result without error.
                    val view = viewRef.get()
                    view?.onGetComment(t)
                }
            })
    }

    fun loadSubComment(map: Map<String, Any>) {
        // The start signal is sent synchronously on the calling thread before the request is
        // built, so the view sees it before any IO work begins.
        viewRef.get()?.onNetWorkStart()
        CommentRepository
            .getSubFloorComments(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<SubCommentInfo>>(disposables) {
                override fun onSuccess(httpResult: HttpResult<SubCommentInfo>) {
                    val t = httpResult.data
                    viewRef.get()?.onGetSubComment(t)
                }

                // onNetWorkEnd is attached to the subscriber's onFinal hook, kept apart from the
                // onSuccess path.
                override fun onFinal() {
                    viewRef.get()?.onNetWorkEnd()
                }
            })
    }

    fun loadCarLifeDetail(id: String) {
        viewRef.get()?.onNetWorkStart()
        ComplaintApi.instance
            .getCarLifeDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<CarLifeDetail>>(disposables) {
                override fun onSuccess(httpResult: HttpResult<CarLifeDetail>) {
                    viewRef.get()?.onGetCarLifeDetail(httpResult.data)
                }

                override fun onFinal() {
                    viewRef.get()?.onNetWorkEnd()
                }
            })
    }

    fun loadComplainDetail(id: String) {
        viewRef.get()?.onNetWorkStart()
        ComplaintApi.instance
            .getComplainDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<ComplainDetailInfo>>(disposables) {
                override fun onSuccess(httpResult: HttpResult<ComplainDetailInfo>) {
                    viewRef.get()?.onGetComplainDetail(httpResult.data)
                }

                override fun onFinal() {
                    viewRef.get()?.onNetWorkEnd()
                }
            })
    }

    /**
     * Unlike the other methods, this parameter map accepts null values, and the map is passed
     * straight to addComment.
     */
    fun submitComment(map: Map<String, Any?>) {
        viewRef.get()?.onNetWorkStart()
        CommentRepository
            .addComment(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<Any>>(disposables) {
                override fun onSuccess(httpResult: HttpResult<Any>) {
                    // Only the server message is forwarded, through the same onUpdateComment
                    // callback that updateComment uses.
                    viewRef.get()?.onUpdateComment(httpResult.message)
                }

                override fun onFinal() {
                    viewRef.get()?.onNetWorkEnd()
                }
            })
    }

    /**
     * 关注用户
     */
    fun careUser(map: Map<String, Any>) {
        viewRef.get()?.onNetWorkStart()
        CommentRepository
            .careUser(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<Any>>(disposables) {
                override fun onSuccess(httpResult: HttpResult<Any>) {
                    val message = httpResult.message
                    viewRef.get()?.onCareUserSucceed(message)
                }

                override fun onFinal() {
                    viewRef.get()?.onNetWorkEnd()
                }
            })
    }

    /**
     * 关注视频
     */
    fun careVideo(map: Map<String, Any>) {
        // No start or end signal is sent for this call; the view hears only onCareVideoSucceed
        // with the server message.
        CommentRepository
            .careVideo(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<Any>>(disposables) {
                override fun onSuccess(httpResult: HttpResult<Any>) {
                    val message = httpResult.message
                    viewRef.get()?.onCareVideoSucceed(message)
                }
            })
    }

    fun updateComment(map: Map<String, Any>) {
        // Sends supportOpinion but reports through onUpdateComment like submitComment, so the view
        // cannot tell the two results apart by callback alone.
        CommentRepository
            .supportOpinion(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<Any>>(disposables) {
                override fun onSuccess(httpResult: HttpResult<Any>) {
                    val message = httpResult.message
                    viewRef.get()?.onUpdateComment(message)
                }
            })
    }
}
