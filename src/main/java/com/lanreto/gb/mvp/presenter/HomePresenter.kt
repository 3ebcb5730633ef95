package com.lanreto.gb.mvp.presenter

import app.view.HomeView
import com.lanreto.gb.AppEvents
import com.lanreto.gb.mvp.model.entity.HomeInfo
import com.lanreto.gb.utils.RxBus
import java.lang.ref.WeakReference

/**
 * Presenter for the home screen, driven by bus events rather than its own requests.
 */
class HomePresenter(homeView: WeakReference<HomeView>) : WeakViewPresenter<HomeView>(homeView) {

    // Listens on the bus for home data and refresh events
    override fun onStart() {
        val infoSubscription = RxBus.observeSignal(HomeInfo::class.java)
            .G5({ info -> handleHomeInfo(info) },
                { e -> logError(e) })
        // Both subscriptions go into disposables so they end with the presenter rather than
        // outliving the view.
        disposables.b(infoSubscription)

        // A refresh event shows the empty state; home data is not reloaded here.
        val refreshSubscription = RxBus.observeSignal(AppEvents.RefreshEvent::class.java)
            .F5 { event -> handleRefreshEvent(event) }
        disposables.b(refreshSubscription)

    }

    private fun handleHomeInfo(info: HomeInfo) {
        viewRef.get()?.showHome(info)
    }

    private fun logError(e: Throwable) {
        e.printStackTrace()
    }

    private fun handleRefreshEvent(event: AppEvents.RefreshEvent) {
        // The event's contents are not read; any refresh event gives the same result.
        viewRef.get()?.showEmpty()
    }

}
