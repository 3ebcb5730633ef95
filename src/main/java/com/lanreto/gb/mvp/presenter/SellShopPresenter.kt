/*
 * Requests a seller's shop information by salerId and shows it on a SellShopView. It follows the
 * same pattern as the other presenters: a start notice, a request on an IO thread, callbacks on
 * the main thread, and an end notice in onFinal.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi
import app.view.SellShopView
import com.lanreto.gb.mvp.model.entity.SellShopInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class SellShopPresenter(view: WeakReference<SellShopView>) : WeakViewPresenter<SellShopView>(view) {

    /**
     * 请求销售商品信息
     */
    fun loadSellShop(salerId: String) {
        viewRef.get()?.onNetWorkStart()
        CarApi.instance.getSellShopInfo(salerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<SellShopInfo>>(disposables) {

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }

                    // Only the data field of the response reaches the view, and only through the
                    // weak reference, so nothing is shown once the view has been collected.
                    override fun onSuccess(httpResult: HttpResult<SellShopInfo>) {
                        val sellShopInfo = httpResult.data
                        viewRef.get()?.onGetData(sellShopInfo)
                    }
                })
    }
}
