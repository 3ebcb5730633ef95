/*
 * Loads the top recommended ad and the shop information for a city and passes each payload's data
 * to a weakly held view. Both requests run on an IO thread and deliver on the main thread through
 * ErrorHandleSubscriber, which receives the shared disposables. Only getShopInfo wraps its request
 * in onNetWorkStart and onNetWorkEnd.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi2
import app.view.ShopView
import com.lanreto.gb.mvp.model.entity.CarShopInfo
import com.lanreto.gb.mvp.model.entity.ShopAdInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * 4s 店 Presenter，获取顶部推荐广告以及 4s 店信息
 */
class ShopPresenter(view: WeakReference<ShopView>) : WeakViewPresenter<ShopView>(view) {

    /**
     * 获取顶部推荐广告
     */
    fun getShopAd(cityName: String) {
        // No loading signal is sent here, so this request does not toggle the view's progress
        // state the way getShopInfo does.
        CarApi2.instance.getShopAd(cityName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<ShopAdInfo>>(disposables) {
                override fun onNext(t: HttpResult<ShopAdInfo>) {
                    viewRef.get()?.showShopAd(t.data)
                }
            })
    }

    /**
     * get the shop info
     */
    fun getShopInfo(cityName: String) {
        viewRef.get()?.onNetWorkStart()
        CarApi2.instance.getShopInfo(cityName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<CarShopInfo>>(disposables) {
                override fun onNext(t: HttpResult<CarShopInfo>) {
                    viewRef.get()?.showCarShop(t.data)
                }

                override fun onFinal() {
                    viewRef.get()?.onNetWorkEnd()
                }
            })
    }
}
