/*
 * Requests car price drops for a city through CarApi2 and hands the response data to a weakly
 * referenced CarPriceDownView. The view's loading state is started before the call and ended in
 * onFinal, and the subscription is added to the inherited disposables.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi2
import app.view.CarPriceDownView
import com.lanreto.gb.mvp.model.entity.CarPriceDownInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarPricePresenter(view: WeakReference<CarPriceDownView>):WeakViewPresenter<CarPriceDownView>(view) {


    fun getCarPrices(cityName:String){
        // If the view has already been collected, the safe call skips the start signal, but the
        // request is still sent.
        viewRef.get()?.onNetWorkStart()
        CarApi2.instance
                .getCarPrices(cityName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarPriceDownInfo>>(disposables) {
                    override fun onNext(httpResult: HttpResult<CarPriceDownInfo>) {
                        viewRef.get()?.onGetCarPriceDown(httpResult.data)
                    }
                    override fun onFinal() {
                        // This onFinal does not call super.onFinal, unlike the one in
                        // CarModelPresenter2.
                        viewRef.get()?.onNetWorkEnd()
                    }
                })

    }
}
