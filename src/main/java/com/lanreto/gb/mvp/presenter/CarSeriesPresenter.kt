/*
 * Feeds car model lists to a weakly held view and marks which models are already in the local
 * compare set. onStart listens on the event bus for CarSeriesMainInfo signals and forwards their
 * model lists. loadCompareStatus walks a list off the main thread, sets each model's compare flag
 * from a repository count, and hands the same list back on the main thread. saveCarModel writes an
 * entity through the repository without tracking the result. The subscriptions from onStart and
 * loadCompareStatus are added to the shared disposables.
 */
package com.lanreto.gb.mvp.presenter

import android.annotation.SuppressLint
import app.api.CarModelRepository
import app.view.CarSeriesView
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity
import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo
import com.lanreto.gb.utils.RxBus
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * 显示车型列表的传递数据对象
 */
class CarSeriesPresenter(weakReference: WeakReference<CarSeriesView>) :
    WeakViewPresenter<CarSeriesView>(weakReference) {

    override fun onStart() {
        // Each posted CarSeriesMainInfo sends its modelList to the view; nothing is delivered once
        // the view has been collected.
        val subscription = RxBus.INSTANCE.observeSignal(CarSeriesMainInfo::class.java)
            .subscribe { carSeriesMainInfo: CarSeriesMainInfo -> onCarSeriesLoaded(this, carSeriesMainInfo) }
        disposables.add(subscription)
    }

    private fun onCarSeriesLoaded(presenter: CarSeriesPresenter, data: CarSeriesMainInfo) {
        presenter.viewRef.get()?.onGetData(data.modelList)
    }

    /**
     * 根据车型状态，动态加载对比按钮的状态
     */
    fun loadCompareStatus(mutableList: MutableList<CarSeriesMainInfo.CarModel>) {
        // The list is changed in place, so the view receives the same instance the caller passed,
        // now with isAddCompare set on every model.
        val subscription = Observable.create(ObservableOnSubscribe<MutableList<CarSeriesMainInfo.CarModel>> { emitter ->
            markCompareModels(mutableList, this, emitter)
        })
            .observeOn(AndroidSchedulers.mainThread()) //主线程执行
            .subscribeOn(Schedulers.io()) //事件执行
            .subscribe(object : Consumer<MutableList<CarSeriesMainInfo.CarModel>> {
                override fun accept(t: MutableList<CarSeriesMainInfo.CarModel>) {
                    viewRef.get()?.onCompareModels(t)
                }
            })
        disposables.add(subscription)
    }

    private fun markCompareModels(
        list: MutableList<CarSeriesMainInfo.CarModel>,
        presenter: CarSeriesPresenter,
        emitter: ObservableEmitter<MutableList<CarSeriesMainInfo.CarModel>>
    ) {
        for (carModel in list) {
            // A model is marked as compared when the repository count for its mid, passed as a
            // string, is above zero; for example a count of 0 gives false and a count of 2 gives
            // true.
            carModel.isAddCompare = presenter.countCompare(carModel.mid.toString()) > 0
        }
        emitter.onNext(list)
        emitter.onComplete()
    }

    /**
     * Returns the value of CarModelRepository.countByCatalogId for this id; markCompareModels
     * treats it as a count.
     */
    fun countCompare(id: String): Int {
        return CarModelRepository.countByCatalogId(id)
    }

    /**
     * save the current carModelItem
     */
    @SuppressLint("CheckResult")
    fun saveCarModel(carModelEntity: CarModelEntity) {
        // Fire-and-forget insert; errors are only logged and the subscription is not tracked.
        CarModelRepository.insert(carModelEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { it.printStackTrace() })
    }
}
