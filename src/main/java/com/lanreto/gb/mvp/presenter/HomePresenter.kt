/*
 * Turns bus events into home-screen updates without making any request of its own. onStart
 * registers two RxBus subscriptions in disposables. HomeInfo signals are shown on the view, and
 * any RefreshEvent switches the view to its empty state.
 */
package com.lanreto.gb.mvp.presenter

import app.view.HomeView
import com.lanreto.gb.AppEvents
import com.lanreto.gb.mvp.model.entity.HomeInfo
import com.lanreto.gb.utils.RxBus
import java.lang.ref.WeakReference

class HomePresenter(homeView: WeakReference<HomeView>) : WeakViewPresenter<HomeView>(homeView) {

    // Listens on the bus for home data and refresh events
    override fun onStart() {
        val infoSubscription = RxBus.INSTANCE.observeSignal(HomeInfo::class.java)
            .subscribe({ info -> handleHomeInfo(info) },
                { e -> logError(e) })
        disposables.add(infoSubscription)

        val refreshSubscription = RxBus.INSTANCE.observeSignal(AppEvents.RefreshEvent::class.java)
            .subscribe { event -> handleRefreshEvent(event) }
        disposables.add(refreshSubscription)

    }

    private fun handleHomeInfo(info: HomeInfo) {
        viewRef.get()?.showHome(info)
    }

    private fun logError(e: Throwable) {
        e.printStackTrace()
    }

    private fun handleRefreshEvent(event: AppEvents.RefreshEvent) {
        // The event's contents are not read; receiving a RefreshEvent is enough to show the empty
        // state.
        viewRef.get()?.showEmpty()
    }

}
