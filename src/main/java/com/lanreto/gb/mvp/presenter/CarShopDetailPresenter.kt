/*
 * Loads the details of one car shop by its id and delivers the payload to the detail view. The
 * work runs on the IO scheduler and the callbacks run on the main thread. The call is bracketed by
 * onNetWorkStart before the subscription and onNetWorkEnd in onFinal.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi2
import app.view.CarShopDetailView2
import com.lanreto.gb.mvp.model.entity.CarShopDetailInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarShopDetailPresenter(view: WeakReference<CarShopDetailView2>) : WeakViewPresenter<CarShopDetailView2>(view) {

     fun loadCarShopDetail(id: String) {
          viewRef.get()?.onNetWorkStart()
          val single = CarApi2.instance.getCarShopDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

          single.subscribe(object : ErrorHandleSubscriber<HttpResult<CarShopDetailInfo>>(disposables) {
               override fun onResult(httpResult: HttpResult<CarShopDetailInfo>) {
                    val data = httpResult.data
                    // data is forwarded unchanged, with no null check here.
                    viewRef.get()?.onGetData(data)
               }

               override fun onFinal() {
                    viewRef.get()?.onNetWorkEnd()
               }
          })
     }
}
