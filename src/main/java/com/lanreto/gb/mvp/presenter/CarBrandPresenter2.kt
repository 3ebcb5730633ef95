/*
 * Fetches the car brand list through CarApi2 and passes its data to a weakly held CarBrandView.
 * The request runs on the IO scheduler and the result is delivered on the Android main thread.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi2
import app.view.CarBrandView
import com.lanreto.gb.mvp.model.entity.CarBrandInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarBrandPresenter2(weakReference: WeakReference<CarBrandView>) : WeakViewPresenter<CarBrandView>(weakReference) {

    fun loadCarBrands(cache: Boolean) {

        // The cache flag is passed straight through to getCarBrands.
        CarApi2.instance.getCarBrands(cache)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<CarBrandInfo>>(disposables){
                override fun onSuccess(httpResult: HttpResult<CarBrandInfo>) {
                    // If the view has been garbage collected, get() returns null and the result is
                    // silently dropped.
                    viewRef.get()?.showCarBrands(httpResult.data)
                }
            })
    }

}
