/*
 * Sends two kinds of request for the attention screen. One calls CommentRepository.careUser with a
 * caller-built parameter map, and the other loads one page of attention data through UserApi. Both
 * run on the IO scheduler, deliver on the main thread, pass the presenter's disposables to
 * ErrorHandleSubscriber and call onNetWorkEnd from onFinal. Only careUser sends onNetWorkStart
 * first.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CommentRepository
import app.api.UserApi
import app.view.MyAttentionView
import com.lanreto.gb.mvp.model.entity.MyAttentionInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class MyAttentionPresenter(iMyAttentionView: WeakReference<MyAttentionView?>)
    : WeakViewPresenter<MyAttentionView>(iMyAttentionView) {

    fun careUser(map: Map<String, Any>) {
        // The view is read once to signal the start, then read again in each callback, so a view
        // released in between is skipped.
        var view = viewRef.get()
        view?.onNetWorkStart()
        CommentRepository.careUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<Any>>(disposables) {
                    override fun onSuccess(httpResult: HttpResult<Any>) {
                        // Only the server message reaches the view; the body is typed Any and is
                        // not used.
                        val msg = httpResult.message
                        view = viewRef.get()
                        view?.onCareUserSucceed(msg)
                    }

                    override fun onFinal() {
                        view = viewRef.get()
                        view?.onNetWorkEnd()
                    }

                })
    }

    fun loadMyAttention(page: Int) {
        // The page number goes straight to UserApi.getAttentions, and the whole returned data
        // object goes to showAttention.
        UserApi.getAttentions(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<MyAttentionInfo>>(disposables) {
                    override fun onSuccess(t: HttpResult<MyAttentionInfo>) {
                        viewRef.get()?.showAttention(t.data)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }


                })
    }
}
