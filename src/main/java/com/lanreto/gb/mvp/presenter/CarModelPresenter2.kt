/*
 * Fetches the car models for one serial id from ComplaintApi and passes the response data to a
 * weakly held CarModelInfoListener. The request runs on the IO scheduler and delivers on the
 * Android main thread, with onNetWorkStart before it and onNetWorkEnd at the end, and its
 * subscription joins the inherited disposables.
 */
package com.lanreto.gb.mvp.presenter

import app.api.ComplaintApi
import app.view.CarModelInfoListener
import com.lanreto.gb.mvp.model.entity.CarModelInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class CarModelPresenter2(weakReference: WeakReference<CarModelInfoListener>) : WeakViewPresenter<CarModelInfoListener>(weakReference){

    fun getCarModels(selModelsBySerialId: String){

        // Runs before the request is built, so the view's loading state starts ahead of any
        // response callback.
        viewRef.get()?.onNetWorkStart()

        ComplaintApi.instance.getCarModels(selModelsBySerialId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<CarModelInfo>>(disposables) {

                    override fun onNext(httpResult: HttpResult<CarModelInfo>) {
                        viewRef.get()?.getCarMode(httpResult.data)
                    }

                    override fun onFinal() {
                        // Of the presenters shown, only this onFinal calls super before ending the
                        // view's loading state.
                        super.onFinal()
                        viewRef.get()?.onNetWorkEnd()
                    }
                })



    }
}
