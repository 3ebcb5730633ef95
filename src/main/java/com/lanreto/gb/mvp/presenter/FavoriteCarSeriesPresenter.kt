/*
 * Loads the current user's favorite car series list through UserApi, which takes no arguments
 * here, and gives it to a FavoriteCarSeriesView.
 */
package com.lanreto.gb.mvp.presenter

import app.api.UserApi
import app.view.FavoriteCarSeriesView
import com.lanreto.gb.mvp.model.entity.FavoriteCarSeries
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class FavoriteCarSeriesPresenter(view: WeakReference<FavoriteCarSeriesView>) :
        WeakViewPresenter<FavoriteCarSeriesView>(view) {

    /**
     * 查询用户喜爱的车系收藏列表
     */
    fun loadFavoriteCarSeries() {
        // The start is signalled before the request is built, and onFinal makes the matching end
        // call.
        viewRef.get()?.onNetWorkStart()
        UserApi.instance.getFavoriteCarSeries().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<FavoriteCarSeries>>(disposables) {

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }

                    override fun onSuccess(data: HttpResult<FavoriteCarSeries>) {
                        // The payload is unwrapped from the HttpResult here; a view that has
                        // already been collected gets nothing.
                        viewRef.get()?.onGetData(data.data)
                    }

                })
    }
}
