/*
 * Drives a car-model inquiry screen. submitInquiry sends seriesId, modelId, name and phone to
 * CarApi.instance.carInquiry, wraps the request in onNetWorkStart and onNetWorkEnd, and passes the
 * response message to onSuccess. onStart subscribes to CarSeriesMainInfo signals on RxBus.INSTANCE
 * and forwards each one to updateCarInfo. Both subscriptions share the inherited disposables
 * container, and every view call goes through the weak viewRef, so the call is skipped once the
 * view is collected.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi
import app.view.CarSeriesMainView
import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo
import com.lanreto.gb.utils.RxBus
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarInquiryPresenter2(view: WeakReference<CarSeriesMainView>) : WeakViewPresenter<CarSeriesMainView>(view) {

    override fun onStart() {
        disposables.add(
            RxBus.INSTANCE.observeSignal(CarSeriesMainInfo::class.java)
                    .subscribe { pushCarInfo(it) }
        )
    }

    /**
     * 车型询价
     */
    fun submitInquiry(seriesId: String, modelId: String, name: String, phone: String) {
        // This is sent before the request is built so the view can show progress at once. The
        // matching onNetWorkEnd comes only from onFinal below.
        viewRef.get()?.onNetWorkStart()
        CarApi.instance.carInquiry(seriesId, modelId, name, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<String>>(disposables) {
                    override fun onResult(httpResult: HttpResult<String>) {
                        viewRef.get()?.onSuccess(httpResult.message)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }

    private fun pushCarInfo(carSeriesMainInfo: CarSeriesMainInfo) {
        viewRef.get()?.updateCarInfo(carSeriesMainInfo)
    }

}
