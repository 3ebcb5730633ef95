/*
 * Forwards the payload of each AppEvents.UserEvent posted on RxBus to the image view once onStart
 * runs; no scheduler is set, so delivery happens on whatever thread the bus emits on.
 */
package com.lanreto.gb.mvp.presenter

import com.lanreto.gb.AppEvents
import com.lanreto.gb.utils.RxBus
import io.reactivex.disposables.Disposable
import app.view.CarImageView
import java.lang.ref.WeakReference

class UserEventPresenter(weakReference: WeakReference<CarImageView>) :
    WeakViewPresenter<CarImageView>(weakReference) {
    override fun onStart() {
        val event: Disposable = RxBus.INSTANCE.observeSignal(AppEvents.UserEvent::class.java)
                .subscribe { userEvt ->
                    viewRef.get()?.onGetData(userEvt.data)
                }
        disposables.add(event)
    }
}
