/*
 * Fetches new-energy vehicle data through EnergyApi's newEnergy stream on the IO scheduler and
 * passes the payload to the weakly held NewEnergyView on the main thread.
 */
package com.lanreto.gb.mvp.presenter

import app.api.EnergyApi
import com.lanreto.gb.mvp.model.entity.NewEnergyInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import app.view.NewEnergyView

class NewEnergyPresenter constructor(view: WeakReference<NewEnergyView>) : WeakViewPresenter<NewEnergyView>(view) {
    /**
     * 最新车型
     */
    fun loadNewEnergy() {
        // Unlike NewCarPresenter, no onNetWorkStart or onNetWorkEnd is sent, so the view only ever
        // receives onGetNewEnergy.
        EnergyApi.instance
            .newEnergy.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<NewEnergyInfo>>(disposables) {
                override fun onSuccess(httpResult: HttpResult<NewEnergyInfo>) {
                    val data = httpResult.data
                    viewRef.get()?.onGetNewEnergy(data)
                }
            })
    }
}
