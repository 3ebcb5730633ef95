/*
 * Once onStart has subscribed, each CarSeriesMainInfo signal from RxBus.INSTANCE has its
 * allModelPics forwarded to the view's onGetData. The subscription is kept in the inherited
 * disposables container.
 */
package com.lanreto.gb.mvp.presenter

import app.view.CarSeriesPicView
import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo
import com.lanreto.gb.utils.RxBus
import java.lang.ref.WeakReference

class CarSeriesPicPresenter(weakReference: WeakReference<CarSeriesPicView>)
    : WeakViewPresenter<CarSeriesPicView>(weakReference) {

    override fun onStart() {
        disposables.add(
            RxBus.INSTANCE.observeSignal(CarSeriesMainInfo::class.java)
                    .subscribe { pushModelPics(it) }
        )
    }

    private fun pushModelPics(it: CarSeriesMainInfo) {
        viewRef.get()?.onGetData(it.allModelPics)
    }

}
