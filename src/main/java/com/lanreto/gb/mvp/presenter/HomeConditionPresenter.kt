/*
 * Loads filtered car series pages and the brand list for a condition-filter screen, and reports to
 * a view held through a weak reference. Each request runs on the IO scheduler and returns on the
 * main thread. The series load brackets itself with onNetWorkStart and onNetWorkEnd, while the
 * brand load does not.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi2
import app.view.HomeConditionView
import com.lanreto.gb.mvp.model.entity.CarBrandInfo
import com.lanreto.gb.mvp.model.entity.ConditionSeriesInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class HomeConditionPresenter(weakReference: WeakReference<HomeConditionView>
) : WeakViewPresenter<HomeConditionView>(weakReference) {

    /**
     * Forwards every filter value and the page number unchanged to getConditionSeries, and gives
     * the response's data to updateList, so how pages combine is left to the view.
     */
    fun loadConditionSeries(level: Int, price: Int, output: Int, page: Int, brandId: String, sortType: Int) {
        // Called before the request is built, so the view enters its loading state first.
        viewRef.get()?.onNetWorkStart()
        // Runs the request on Schedulers.io() and delivers results on the Android main thread, so
        // the view is only touched from the UI thread.
        CarApi2.instance.getConditionSeries(level, price, output, page, brandId, sortType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<ConditionSeriesInfo>>(disposables) {
                    override fun onSuccess(t: HttpResult<ConditionSeriesInfo>) {
                        val data = t.data
                        viewRef.get()?.updateList(data)
                    }

                    // Pairs with onNetWorkStart above. The view is re-read here, so a view
                    // collected in the meantime is skipped.
                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }

    /**
     * Unlike loadConditionSeries, this makes no onNetWorkStart or onNetWorkEnd call, so fetching
     * brands shows no loading state. force is passed straight to getConditionBrand.
     */
    fun loadBrands(force: Boolean) {
        CarApi2.instance.getConditionBrand(force)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarBrandInfo>>(disposables) {
                    override fun onSuccess(t: HttpResult<CarBrandInfo>) {
                        val data = t.data
                        viewRef.get()?.updateBrand(data)
                    }
                })
    }
}
