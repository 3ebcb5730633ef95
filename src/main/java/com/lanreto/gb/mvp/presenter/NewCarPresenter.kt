/*
 * Fetches the latest car models through CarApi2's newCar stream and delivers the payload to the
 * weakly held NewCarView on the main thread. The request is bracketed with onNetWorkStart and
 * onNetWorkEnd.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi2
import com.lanreto.gb.mvp.model.entity.NewCarInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import app.view.NewCarView

class NewCarPresenter constructor(weakReference: WeakReference<NewCarView>) : WeakViewPresenter<NewCarView>(weakReference) {

    /**
     * 最新车型
     */
    fun loadNewCar() {
        viewRef.get()?.onNetWorkStart()
        CarApi2.instance
            .newCar
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<NewCarInfo>>(disposables) {
                override fun onSuccess(httpResult: HttpResult<NewCarInfo>) {
                    val data = httpResult.data
                    viewRef.get()?.onGetData(data)
                }

                // The end signal lives in onFinal, separate from onSuccess; if the view has been
                // collected by then, the safe call skips it.
                override fun onFinal() {
                    viewRef.get()?.onNetWorkEnd()
                }
            })
    }
}
