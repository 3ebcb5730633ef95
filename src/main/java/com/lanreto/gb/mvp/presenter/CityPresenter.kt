/*
 * Fetches the cities of one province from ComplaintApi and passes the data to a weakly held
 * CitySelectView. Unlike the other presenters, it sends no loading start or end signals.
 */
package com.lanreto.gb.mvp.presenter

import app.api.ComplaintApi
import app.view.CitySelectView
import com.lanreto.gb.mvp.model.entity.ProvinceCityInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CityPresenter(weakReference: WeakReference<CitySelectView>) : WeakViewPresenter<CitySelectView>(weakReference){

    fun getCities(provId: String){
        // With no onNetWorkStart or onFinal override here, a city lookup never changes the view's
        // loading state.
        ComplaintApi.instance.getCities(provId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<ProvinceCityInfo>>(disposables) {

                    override fun onNext(httpResult: HttpResult<ProvinceCityInfo>) {
                        // This is the only place the result reaches the view, through onGetCity.
                        viewRef.get()?.onGetCity(httpResult.data)
                    }
                })
    }
}
