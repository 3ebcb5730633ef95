/*
 * Loads the configuration parameters of a car series and shows them on a CarSeriesParamView,
 * bracketing the request with onNetWorkStart and onNetWorkEnd.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi
import app.view.CarSeriesParamView
import com.lanreto.gb.mvp.model.entity.CarSeriesParamInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarSeriesParamPresenter(weakReference: WeakReference<CarSeriesParamView>) :
        WeakViewPresenter<CarSeriesParamView>(weakReference) {


    /**
     * 请求车型的配置信息
     */
    fun loadCarSeriesParam(seriesId: String) {
        // The start is signalled before subscribing, so the view can show progress before any
        // result arrives; the matching end call is made in onFinal.
        viewRef.get()?.onNetWorkStart()
        CarApi.instance.getCarSeriesParam(seriesId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarSeriesParamInfo>>(disposables) {
                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }

                    override fun onSuccess(httpResult: HttpResult<CarSeriesParamInfo>) {
                        val carSeriesParamInfo = httpResult.data
                        // The data of the response is passed on unchanged; if the weak reference
                        // has been cleared, the result is dropped.
                        viewRef.get()?.onGetData(carSeriesParamInfo)
                    }
                })
    }
}
