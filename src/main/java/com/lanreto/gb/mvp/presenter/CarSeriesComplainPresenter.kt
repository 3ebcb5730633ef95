/*
 * Loads the complaints of one car series. loadComplainInfo runs
 * ComplaintApi.instance.getSeriesComplainInfo on the IO scheduler, then on the main thread hands
 * httpResult.data to showComplainInfo and calls onNetWorkEnd from onFinal. The view is reached
 * only through the weak viewRef.
 */
package com.lanreto.gb.mvp.presenter

import app.api.ComplaintApi
import app.view.CarSeriesComplainView
import com.lanreto.gb.mvp.model.entity.CarSeriesComplainInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarSeriesComplainPresenter(weakReference: WeakReference<CarSeriesComplainView>)
    : WeakViewPresenter<CarSeriesComplainView>(weakReference) {

    //加载某一车系的投诉
    fun loadComplainInfo(map: Map<String, Any>) {
        // The caller's map is passed on unchanged, and no keys or defaults are added here.
        ComplaintApi.instance.getSeriesComplainInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarSeriesComplainInfo>>(disposables) {
                    override fun onResult(httpResult: HttpResult<CarSeriesComplainInfo>) {
                        viewRef.get()?.showComplainInfo(httpResult.data)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }

}
