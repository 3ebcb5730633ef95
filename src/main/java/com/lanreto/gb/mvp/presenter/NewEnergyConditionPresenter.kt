/*
 * Fetches one page of new-energy car listings filtered by price range, fuel type, range section
 * and sort order, and hands the data to a weakly held view. The request runs on the IO scheduler,
 * its results arrive on the main thread, and onNetWorkStart and onNetWorkEnd bracket it.
 */
package com.lanreto.gb.mvp.presenter

import app.api.EnergyApi
import app.view.NewEnergyConditionView
import com.lanreto.gb.mvp.model.entity.ConditionNewEnergyInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class NewEnergyConditionPresenter(view : WeakReference<NewEnergyConditionView>) : WeakViewPresenter<NewEnergyConditionView>(view) {

    /**
     * The section filters are strings, while fuel and sort types are ints. All are passed
     * unchanged to getNewEnergyCondition.
     */
    fun loadNewEnergyConditions(priceSection : String, fuelType : Int, sortType : Int, enduranceSection : String, page : Int){
        viewRef.get()?.onNetWorkStart()
        EnergyApi.instance.getNewEnergyCondition(priceSection, fuelType, sortType, enduranceSection, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<ConditionNewEnergyInfo>>(disposables){
                    override fun onSuccess(t: HttpResult<ConditionNewEnergyInfo>) {
                        val data = t.data
                        viewRef.get()?.onGetData(data)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }
}
