/*
 * Fetches one page of complaint car entries for a type and passes the data to the weakly held
 * view. From onFinal it tells the view the network work has ended. No onNetWorkStart is sent
 * before this request, so any start signal is up to the caller.
 */
package com.lanreto.gb.mvp.presenter

import app.api.ComplaintApi
import app.view.ComplainCarView
import com.lanreto.gb.mvp.model.entity.ComplainCarInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class ComplainCarPresenter(weakReference: WeakReference<ComplainCarView?>)
    : WeakViewPresenter<ComplainCarView>(weakReference) {

    fun loadComplainCars(subContentId: String, type: Int, page: Int) {
        ComplaintApi.getComplainCars(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<ComplainCarInfo>>(disposables) {
                    override fun onSuccess(httpResult: HttpResult<ComplainCarInfo>) {
                        viewRef.get()?.showComplainCar(httpResult.data)
                    }

                    override fun onFinal() {
                        // The base onFinal runs first, then the view is told the request has
                        // ended.
                        super.onFinal()
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }
}
