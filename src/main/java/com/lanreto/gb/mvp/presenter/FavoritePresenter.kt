/*
 * Loads paged favorites for a user in two kinds, general favorites and car-life favorites, and
 * sends each result to the matching FavoriteView method. Both methods use the same pipeline: the
 * request runs on the IO scheduler, callbacks run on the main thread, and an ErrorHandleSubscriber
 * is built with the presenter's disposables and sends onNetWorkEnd from onFinal. The two loads
 * share no state, so they can be called in either order.
 */
package com.lanreto.gb.mvp.presenter

import app.api.UserApi
import app.view.FavoriteView
import com.lanreto.gb.mvp.model.entity.MyFavoriteCarLifeInfo
import com.lanreto.gb.mvp.model.entity.MyFavoriteInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class FavoritePresenter(weakReference: WeakReference<FavoriteView>) : WeakViewPresenter<FavoriteView>(weakReference) {

    /**
     * userId may be null and is forwarded as-is to UserApi. page and type are not checked here.
     */
    fun loadFavoriteInfo(page: Int, type: Int, userId: String?) {

        UserApi.instance.getFavorites(page, type, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<MyFavoriteInfo>>(disposables) {

                override fun onSuccess(t: HttpResult<MyFavoriteInfo>) {
                    viewRef.get()?.showFavoriteInfo(t.data)
                }

                override fun onFinal() {
                    viewRef.get()?.onNetWorkEnd()
                }
            })

    }


    /**
     * This mirrors loadFavoriteInfo but calls getFavoriteCarLife and delivers to
     * showFavoriteCarLife.
     */
    fun loadFavoriteCarLife(page: Int, type: Int, userId: String?) {
        UserApi.instance.getFavoriteCarLife(page, type, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<MyFavoriteCarLifeInfo>>(disposables) {

                override fun onSuccess(t: HttpResult<MyFavoriteCarLifeInfo>) {
                    viewRef.get()?.showFavoriteCarLife(t.data)
                }

                override fun onFinal() {
                    viewRef.get()?.onNetWorkEnd()
                }
            })
    }

}
