/*
 * Fetches car brand data and hot brand data through CarApi2 and hands each result to the view held
 * by the weak reference. Both loads run the request on the IO scheduler, deliver on the Android
 * main thread and pass the presenter's disposables to ErrorHandleSubscriber. The two loads are
 * independent and can be called in either order.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi2
import app.view.CarBrandView2
import com.lanreto.gb.mvp.model.entity.CarBrandInfo
import com.lanreto.gb.mvp.model.entity.HotBrandInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarBrandPresenter(view: WeakReference<CarBrandView2?>) :
        WeakViewPresenter<CarBrandView2>(view) {

    /**
     * The cache flag goes unchanged to CarApi2.getCarBrands. Neither load here sends
     * onNetWorkStart or onNetWorkEnd to the view.
     */
    fun loadCarBrands(cache: Boolean) {
        CarApi2.getCarBrands(cache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarBrandInfo>>(disposables) {
                    override fun onSuccess(httpResult: HttpResult<CarBrandInfo>) {
                        // If the weak reference yields null because the view is gone, the safe
                        // call drops the result.
                        viewRef.get()?.showCarBrands(httpResult.data)
                    }

                })
    }

    fun loadHotBrands() {
        CarApi2.getHotBrands()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<HotBrandInfo>>(disposables) {
                    override fun onSuccess(httpResult: HttpResult<HotBrandInfo>) {
                        viewRef.get()?.showHotBrands(httpResult.data)
                    }

                })
    }
}
