/*
 * Runs a paged series search by name and passes the result data to a weakly held SearchView. The
 * request runs on the IO scheduler with results on the main thread, bracketed by onNetWorkStart
 * and onNetWorkEnd.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi2
import app.view.SearchView
import com.lanreto.gb.mvp.model.entity.SearchInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class SearchPresenter(view: WeakReference<SearchView>) : WeakViewPresenter<SearchView>(view) {

    /**
     * seriesName and page go unchanged to searchSeries, so an empty name is sent as it is.
     */
    fun searchSeries(seriesName: String, page: Int) {
        viewRef.get()?.onNetWorkStart()
        CarApi2.instance.searchSeries(seriesName, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<SearchInfo>>(disposables) {
                    override fun onSuccess(t: HttpResult<SearchInfo>) {
                        viewRef.get()?.onGetData(t.data)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }
}
