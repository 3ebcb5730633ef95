/*
 * Loads the car sales ranking from CarApi2 and shows it on the weakly held view. The request is
 * bracketed by onNetWorkStart and, from onFinal, onNetWorkEnd. The request runs on the IO
 * scheduler and the callbacks run on the main thread.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi2
import app.view.CarSellRankView
import com.lanreto.gb.mvp.model.entity.CarSellRankInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarSellRankPresenter(view: WeakReference<CarSellRankView?>)
    : WeakViewPresenter<CarSellRankView>(view) {

    fun loadSellRank() {
        var view = viewRef.get()
        view?.onNetWorkStart()
        CarApi2.getSellRank()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarSellRankInfo>>(disposables) {
                    override fun onSuccess(httpResult: HttpResult<CarSellRankInfo>) {
                        // Each callback reads viewRef again instead of reusing the view fetched at
                        // the start. A view that is released by then gives null and is skipped.
                        view = viewRef.get()
                        view?.showCarSellRank(httpResult.data)
                    }

                    override fun onFinal() {
                        view = viewRef.get()
                        view?.onNetWorkEnd()
                    }

                })
    }
}
