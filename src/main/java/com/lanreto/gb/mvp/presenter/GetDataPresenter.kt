/*
 * Relays every AppEvents.DataEvent posted on the event bus to a weakly held detail view once
 * onStart has subscribed. The subscription joins the shared disposables, and events are dropped
 * while the view is gone.
 */
package com.lanreto.gb.mvp.presenter

import app.view.ICarDetailView
import com.lanreto.gb.AppEvents
import com.lanreto.gb.utils.RxBus
import java.lang.ref.WeakReference

class GetDataPresenter(view: WeakReference<ICarDetailView>) : WeakViewPresenter<ICarDetailView>(view) {

    override fun onStart() {
        val disposable = RxBus.INSTANCE.observeSignal(AppEvents.DataEvent::class.java)
            .subscribe { event: AppEvents.DataEvent -> onEventData(this, event) }

        disposables.add(disposable)
    }

    private fun onEventData(presenter: GetDataPresenter, event: AppEvents.DataEvent) {
        presenter.viewRef.get()?.onGetData(event.data)
    }

}
