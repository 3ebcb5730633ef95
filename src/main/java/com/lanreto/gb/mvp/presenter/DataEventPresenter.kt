/*
 * Forwards the payload of each AppEvents.DataEvent posted on RxBus to the view once onStart runs;
 * no scheduler is set, so the view is called on whatever thread the bus emits on.
 */
package com.lanreto.gb.mvp.presenter

import com.lanreto.gb.AppEvents
import com.lanreto.gb.utils.RxBus
import io.reactivex.disposables.Disposable
import app.view.DataView
import java.lang.ref.WeakReference

class DataEventPresenter(view: WeakReference<DataView>) :
        WeakViewPresenter<DataView>(view) {

    override fun onStart() {
        val handleDataEvt: Disposable = RxBus.INSTANCE.observeSignal(AppEvents.DataEvent::class.java)
                .subscribe { dataEvent: AppEvents.DataEvent ->
                    viewRef.get()?.onGetData(dataEvent.data)
                }
        disposables.add(handleDataEvt)
    }
}
