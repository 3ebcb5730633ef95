/*
 * Backs a car series page: it loads the series details, changes whether the user collects the
 * series, and watches a count from CarModelRepository. The two network calls bracket themselves
 * with onNetWorkStart and onNetWorkEnd and report through ErrorHandleSubscriber. The count stream
 * is subscribed directly, and its Disposable is added to the shared disposables so it is tracked
 * with the others.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi
import app.api.CarModelRepository
import app.api.UserApi
import app.view.CarSeriesCountView
import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class SeriesPresenter(weakReference: WeakReference<CarSeriesCountView>) : WeakViewPresenter<CarSeriesCountView>(weakReference) {

    fun loadSeriesInfo(seriesId: String) {
        viewRef.get()?.onNetWorkStart()
        CarApi.instance.getSeriesInfo(seriesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarSeriesMainInfo>>(disposables) {
                    override fun onSuccess(t: HttpResult<CarSeriesMainInfo>) {
                        val data = t.data
                        viewRef.get()?.onGetData(data)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }

    /**
     * seriesIsCollect is forwarded as given to collectCarSeries. The view only receives the
     * server's message, not a new state, so updating any collect flag is left to the view.
     */
    fun collectSeries(seriesId: String, seriesIsCollect: Int) {
        viewRef.get()?.onNetWorkStart()
        UserApi.instance.collectCarSeries(seriesId, seriesIsCollect)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<Any>>(disposables) {
                    override fun onSuccess(t: HttpResult<Any>) {
                        viewRef.get()?.onNetResult(t.message)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }

    fun observeCount() {
        // This subscribe handles errors with a plain error consumer, unlike the ErrorHandleSubscriber calls above.
        val d = CarModelRepository.getCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewRef.get()?.onGetCount(it) }, { it.printStackTrace() })
        // Without this add, the count subscription would not be held with the presenter's other
        // subscriptions. Errors are only printed, and the view is not told of them.
        disposables.add(d)
    }
}
