/*
 * Fetches the province list from ComplaintApi.instance.getProvinces on the IO scheduler. On the
 * main thread it hands httpResult.data to the view's onGetProvinceData through the weak viewRef.
 */
package com.lanreto.gb.mvp.presenter

import app.api.ComplaintApi
import app.view.ProvinceView
import com.lanreto.gb.mvp.model.entity.ProvinceInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class ProvincePresenter(weakReference: WeakReference<ProvinceView>)
    : WeakViewPresenter<ProvinceView>(weakReference) {

    //获取各省份数据
    fun loadProvinces() {
        ComplaintApi.instance.getProvinces()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<ProvinceInfo>>(disposables) {
                    override fun onResult(httpResult: HttpResult<ProvinceInfo>) {
                        viewRef.get()?.onGetProvinceData(httpResult.data)
                    }
                })
    }

}
