/*
 * Fetches splash-screen info on the IO scheduler and delivers it to the splash view on the main
 * thread. The view receives no network start or end signals.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi2
import app.view.SplashView
import com.lanreto.gb.mvp.model.entity.SplashInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class SplashPresenter(view: WeakReference<SplashView>) : WeakViewPresenter<SplashView>(view) {

     fun loadSplash() {
          val single = CarApi2.instance.getSplashInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

          single.subscribe(object : ErrorHandleSubscriber<HttpResult<SplashInfo>>(disposables) {
               override fun onResult(t: HttpResult<SplashInfo>) {
                    // data is non-null asserted, so a result with null data throws here.
                    viewRef.get()?.onGetData(t.data!!)
               }

               // This hook is left empty, so completion produces no view callback.
               override fun onFinal() {
               }
          })
     }
}
