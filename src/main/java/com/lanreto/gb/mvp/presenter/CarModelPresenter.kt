/*
 * Drives a car model detail screen: it fetches the detail over the network, reads counts from the
 * local compare table, and marks whether the shown model is already in that table. The network
 * call tells the view when it begins and ends. Results reach the view only while its weak
 * reference still holds it. Subscriptions go into the inherited disposables container, the network
 * one by handing that container to ErrorHandleSubscriber.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi
import app.api.CarModelRepository
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity
import com.lanreto.gb.mvp.model.entity.CarModelDetailInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import consumer.SimpleConsumer
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.view.CarModelView
import java.lang.ref.WeakReference

class CarModelPresenter(view: WeakReference<CarModelView>) :
        WeakViewPresenter<CarModelView>(view) {

    fun loadCarModel(carId: String) {
        // Called before subscribing so the view learns the request has begun before any callback
        // can arrive; onFinal below makes the matching end call.
        viewRef.get()?.onNetWorkStart()
        val observable: Observable<HttpResult<CarModelDetailInfo>> =
                CarApi.getCarModelDetail(carId)
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarModelDetailInfo>>(disposables) {
                    override fun onSuccess(t: HttpResult<CarModelDetailInfo>) {
                        val carModelDetailInfo: CarModelDetailInfo = t.data
                        viewRef.get()?.onGetData(carModelDetailInfo)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }

    fun loadCompareCount() {
        val subscriber: Disposable = CarModelRepository.getCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ num: Int ->
                    viewRef.get()?.onGetCount(num)
                }, { it.printStackTrace() })
        disposables.add(subscriber)
    }

    /**
     * Runs synchronously on the calling thread, which is why updateCarDetail calls it inside a
     * source subscribed on the computation scheduler.
     */
    fun getCompareCount(id: String): Int {
        return CarModelRepository.countByCatalogId(id)
    }

    fun saveCarModel(carModelEntity: CarModelEntity) {
        CarModelRepository.insert(carModelEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { it.printStackTrace() })
    }

    fun updateCarDetail(carModelDetailInfo: CarModelDetailInfo) {
        // Flag the model as already added to the compare list before handing it to the view
        val subscribe: Disposable = Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<CarModelDetailInfo> ->
            val addCompare: Boolean = getCompareCount(carModelDetailInfo.modelCar.catalogid) > 0
            carModelDetailInfo.modelCar.isAddCompare = addCompare
            emitter.onNext(carModelDetailInfo)
            emitter.onComplete()
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(object : SimpleConsumer<CarModelDetailInfo> {
                    override fun onResult(t: CarModelDetailInfo) {
                        viewRef.get()?.onUpdateData(t)
                    }
                })
        disposables.add(subscribe)
    }
}
