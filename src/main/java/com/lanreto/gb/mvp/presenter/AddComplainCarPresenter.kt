/*
 * Submits a complaint record built from a caller-supplied map and reports the outcome to a weakly
 * held view. submitComplain signals the view before the request starts and runs the save call on
 * an IO thread. It delivers the server message on the main thread and pairs the start signal with
 * onNetWorkEnd in the subscriber's onFinal hook.
 */
package com.lanreto.gb.mvp.presenter

import app.api.ComplaintApi
import app.view.IAddComplainCarView
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * 添加投诉记录 mvp
 */
class AddComplainCarPresenter constructor(iAddComplainCarView: WeakReference<IAddComplainCarView>) :
    WeakViewPresenter<IAddComplainCarView>(iAddComplainCarView) {

    fun submitComplain(map: Map<String, Any>) {
        viewRef.get()?.onNetWorkStart()
        ComplaintApi.instance.saveComplain(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<String>>(disposables) {
                override fun onNext(httpResult: HttpResult<String>) {
                    viewRef.get()?.onGetResult(httpResult.message)
                }

                override fun onFinal() {
                    viewRef.get()?.onNetWorkEnd()
                }
            })
    }
}
