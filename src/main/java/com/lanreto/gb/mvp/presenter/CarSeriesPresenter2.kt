/*
 * Requests the series list for one brand through ComplaintApi and delivers it to a
 * CarSeriesInfoView's getCarSeries, with onNetWorkStart before the call and onNetWorkEnd in
 * onFinal.
 */
package com.lanreto.gb.mvp.presenter

import app.api.ComplaintApi
import app.view.CarSeriesInfoView
import com.lanreto.gb.mvp.model.entity.CarSeriesInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarSeriesPresenter2(weakReference: WeakReference<CarSeriesInfoView>) :
        WeakViewPresenter<CarSeriesInfoView>(weakReference) {

    /**
     * 获取车系信息
     */
    fun loadCarSeries(brandId: String) {
        viewRef.get()?.onNetWorkStart()
        // brandId goes to the API unchanged. The work runs on an IO thread and results come back
        // on the main thread, and the subscriber is registered with the presenter's disposables.
        ComplaintApi.instance.getCarSeries(brandId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarSeriesInfo>>(disposables) {

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }

                    override fun onSuccess(httpResult: HttpResult<CarSeriesInfo>) {
                        val carSeries = httpResult.data
                        viewRef.get()?.getCarSeries(carSeries);
                    }
                })
    }
}
