/*
 * Fetches sale information for one car series and passes it to a CarSellView. The view is reached
 * only through the weak viewRef, so a view that has already been collected simply receives
 * nothing.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi
import app.view.CarSellView
import com.lanreto.gb.mvp.model.entity.CarSellInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarSellInfoPresenter(weakReference: WeakReference<CarSellView>) :
        WeakViewPresenter<CarSellView>(weakReference) {

    /**
     * 获取管理在售车型的销售信息
     */
    fun loadCarSellInfo(seriesId: String) {
        // The request runs on an IO thread and its callbacks run on the main thread, where the
        // view may be touched. Passing disposables ties the subscription to the presenter.
        CarApi.instance.getCarSellInfo(seriesId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarSellInfo>>(disposables) {

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }

                    override fun onSuccess(httpResult: HttpResult<CarSellInfo>) {
                        val carSellInfo = httpResult.data
                        viewRef.get()?.showCarSell(carSellInfo)
                    }
                })
    }
}
