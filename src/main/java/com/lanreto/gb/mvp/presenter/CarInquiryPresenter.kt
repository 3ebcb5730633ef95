/*
 * Drives the price-inquiry screen by reacting to car models posted on RxBus and by submitting
 * inquiry forms to the server. The bus subscription exists only after onStart has run. Each
 * CarModelEntity received is passed to the view, and postDefault is then called on the bus.
 * submitInquiry sends its six form strings in argument order and reports the server's message on
 * success.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi2
import app.view.AskPriceView
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity
import com.lanreto.gb.utils.RxBus
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarInquiryPresenter(view: WeakReference<AskPriceView>) : WeakViewPresenter<AskPriceView>(view) {

     override fun onStart() {
          val subscription = RxBus.INSTANCE.observeSignal(CarModelEntity::class.java)
                .subscribe({ entity ->
                     handleCarModel(entity)
                })

          // The subscription is stored in disposables together with the request subscribers, so it
          // is disposed along with them.
          disposables.add(subscription)
     }

     private fun handleCarModel(entity: CarModelEntity) {
          viewRef.get()?.onGetCarModel(entity)
          RxBus.INSTANCE.postDefault()
     }

     fun submitInquiry(
           seriesId: String,
           modelId: String,
           username: String,
           userphone: String,
           provName: String,
           cityName: String
     ) {
          viewRef.get()?.onNetWorkStart()
          val single = CarApi2.instance.submitInquiry(
                seriesId,
                modelId,
                username,
                userphone,
                provName,
                cityName
          ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

          // Only httpResult.message reaches the view; the data payload of this String result is
          // not used.
          single.subscribe(object : ErrorHandleSubscriber<HttpResult<String>>(disposables) {
               override fun onResult(httpResult: HttpResult<String>) {
                    viewRef.get()?.onSuccess(httpResult.message)
               }

               override fun onFinal() {
                    viewRef.get()?.onNetWorkEnd()
               }
          })
     }

}
