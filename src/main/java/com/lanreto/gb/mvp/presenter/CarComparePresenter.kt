/*
 * Fetches comparison parameters for a set of car models and hands them to the compare view. The
 * request runs on the IO scheduler and its results are observed on the Android main thread, so
 * every view callback fires on the UI thread. The view gets onNetWorkStart before the subscription
 * and onNetWorkEnd from the subscriber's onFinal hook.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi
import app.view.CarCompareView2
import com.lanreto.gb.mvp.model.entity.CarCompareParam
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarComparePresenter(view: WeakReference<CarCompareView2>) : WeakViewPresenter<CarCompareView2>(view) {

     fun loadCompareParams(modelIds: String) {
          val view = viewRef.get()

          view?.onNetWorkStart()
          val single = CarApi.instance.getCompareParams(modelIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

          single.subscribe(object : ErrorHandleSubscriber<HttpResult<CarCompareParam>>(disposables) {
               override fun onResult(httpResult: HttpResult<CarCompareParam>) {
                    val data = httpResult.data
                    // The view is read again from the weak reference, because it may have been
                    // collected while the request was in flight.
                    viewRef.get()?.onGetData(data)
               }

               override fun onFinal() {
                    viewRef.get()?.onNetWorkEnd()
               }
          })
     }

}
