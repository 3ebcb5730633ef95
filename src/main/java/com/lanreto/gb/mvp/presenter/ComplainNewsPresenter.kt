/*
 * Loads one page of follow-up complaint entries for a sub-content id and type from ComplaintApi on
 * the IO scheduler. The data payload then goes to the weakly held ComplainNewsView on the main
 * thread.
 */
package com.lanreto.gb.mvp.presenter

import app.api.ComplaintApi
import com.lanreto.gb.mvp.model.entity.ComplainNewInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import app.view.ComplainNewsView

class ComplainNewsPresenter constructor(iComplainNewsView: WeakReference<ComplainNewsView>) : WeakViewPresenter<ComplainNewsView>(iComplainNewsView) {

    /**
     * 加载续篇
     */
    fun loadComplainNews(subContentId: String, type: Int, page: Int) {
        ComplaintApi.instance
            .getNewComplains(subContentId, type, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<ComplainNewInfo>>(disposables) {
                override fun onSuccess(httpResult: HttpResult<ComplainNewInfo>) {
                    viewRef.get()?.onGetComplainNews(httpResult.data)
                }

                // Only the end of the request is signalled here; this method does not call
                // onNetWorkStart itself, and the safe call skips the signal if the view is gone.
                override fun onFinal() {
                    viewRef.get()?.onNetWorkEnd()
                }
            })
    }
}
