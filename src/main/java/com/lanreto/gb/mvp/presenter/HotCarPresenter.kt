/*
 * Requests the hot-car list and shows it on the hot-car view. The call takes no arguments, runs on
 * the IO scheduler and reports back on the main thread. The view is told onNetWorkStart first and
 * onNetWorkEnd from onFinal.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi2
import app.view.HotCarView
import com.lanreto.gb.mvp.model.entity.HotCarInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class HotCarPresenter(weakReference: WeakReference<HotCarView>) : WeakViewPresenter<HotCarView>(weakReference) {

     fun loadHotCars() {
          // This value is used only for the start signal. The callbacks read viewRef again, since
          // the view may be gone by the time the response arrives.
          val view = viewRef.get()
          view?.onNetWorkStart()
          val single = CarApi2.instance.getHotCars()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
          single.subscribe(object : ErrorHandleSubscriber<HttpResult<HotCarInfo>>(disposables) {
               override fun onResult(httpResult: HttpResult<HotCarInfo>) {
                    val data = httpResult.data
                    viewRef.get()?.onGetData(data)
               }

               override fun onFinal() {
                    viewRef.get()?.onNetWorkEnd()
               }
          })
     }

}
