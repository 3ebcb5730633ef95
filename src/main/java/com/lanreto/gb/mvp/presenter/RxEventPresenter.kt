/*
 * Subscribes to CarImageMapEvent signals on RxBus when the presenter starts and forwards each
 * event's data to a weakly held CarImageView.
 */
package com.lanreto.gb.mvp.presenter

import app.view.CarImageView
import com.lanreto.gb.AppEvents.CarImageMapEvent
import com.lanreto.gb.utils.RxBus
import java.lang.ref.WeakReference

class RxEventPresenter(view: WeakReference<CarImageView>) : WeakViewPresenter<CarImageView>(view) {

    override fun onStart() {
        var carImageMapEventObserver = RxBus.INSTANCE.observeSignal(CarImageMapEvent::class.java).subscribe({ event ->
            viewRef.get()?.onGetData( event.data)
        })
        // Adding the subscription to disposables lets the bus listener be disposed along with the
        // presenter's other subscriptions.
        disposables.add(carImageMapEventObserver)
    }

}
