/*
 * Fetches one page of complaints filed under a phone number and passes it to the complaint list
 * view. This presenter sends no onNetWorkStart itself, but it still calls onNetWorkEnd from
 * onFinal, with callbacks on the main thread.
 */
package com.lanreto.gb.mvp.presenter

import app.api.ComplaintApi
import app.view.MyComplainView
import com.lanreto.gb.mvp.model.entity.MyComplain
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class MyComplainPresenter(weakReference: WeakReference<MyComplainView>) : WeakViewPresenter<MyComplainView>(weakReference) {

    fun loadComplains(phone: String, page: Int) {
        val single = ComplaintApi.instance.getMyComplains(phone, page)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        single.subscribe(object : ErrorHandleSubscriber<HttpResult<MyComplain>>(disposables) {
            override fun onResult(httpResult: HttpResult<MyComplain>) {
                // data is non-null asserted, so a result without data throws a
                // NullPointerException here instead of reaching the view.
                viewRef.get()?.onGetMyComplain(httpResult.data!!)
            }

            override fun onFinal() {
                viewRef.get()?.onNetWorkEnd()
            }
        })
    }
}
