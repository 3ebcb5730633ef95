/*
 * Loads the shop detail for one car id through CarApi and delivers it to a weakly held
 * CarTypeShopDetailView. The call runs on IO and reports on the main thread, bracketed by
 * onNetWorkStart and onNetWorkEnd, and its subscription is tracked in the inherited disposables.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi
import app.view.CarTypeShopDetailView
import com.lanreto.gb.mvp.model.entity.CarTypeShopDetailInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarTypeShopDetailPresenter(view: WeakReference<CarTypeShopDetailView>): WeakViewPresenter<CarTypeShopDetailView>(view) {
    /**
     * 获取车型详细信息
     */
    fun getCarTypeShopDetail(carId:String){
        viewRef.get()?.onNetWorkStart()
        // The carId is passed to the API as given, with no check for blank input.
        CarApi.instance
                .getCarTypeShopDetail(carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarTypeShopDetailInfo>>(disposables) {
                    override fun onNext(httpResult: HttpResult<CarTypeShopDetailInfo>) {
                        // The data is read before the view lookup, so it is dropped without effect
                        // when the view has been collected.
                        var data = httpResult.data
                        viewRef.get()?.onGetData(data)
                    }

                    // The loading state is ended here rather than in onNext, so the view hears
                    // about the end whenever ErrorHandleSubscriber calls onFinal.
                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }
}
