/*
 * Relays CarShopDetailInfo signals from RxBus to a CarShopDetailView instead of making a request
 * of its own.
 */
package com.lanreto.gb.mvp.presenter

import app.view.CarShopDetailView
import com.lanreto.gb.mvp.model.entity.CarShopDetailInfo
import com.lanreto.gb.utils.RxBus
import java.lang.ref.WeakReference

class CarShopDetailPresenter2(view: WeakReference<CarShopDetailView>) :
        WeakViewPresenter<CarShopDetailView>(view) {

    //订阅RxBus通知
    override fun onStart() {
        // Each onStart call adds another subscription to disposables, so calling it twice delivers
        // every signal twice.
        RxBus.INSTANCE.observeSignal(CarShopDetailInfo::class.java).subscribe { onShopDetailReceived(it) }
                .let(disposables::add)
    }

    private fun onShopDetailReceived(carShopDetailInfo: CarShopDetailInfo) {
        viewRef.get()?.onGetData(carShopDetailInfo)
    }

}
