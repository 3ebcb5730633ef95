/*
 * Asks UserApi for the latest app version and passes the returned UpdateAPKItem to a weakly held
 * AppUpdateView. The request runs on IO and reports on the main thread, between onNetWorkStart and
 * onNetWorkEnd, and its subscription joins the inherited disposables.
 */
package com.lanreto.gb.mvp.presenter

import app.api.UserApi
import app.view.AppUpdateView
import com.blankj.utilcode.util.LogUtils
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import com.cyravan.bean.UpdateAPKItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class UpdateAppPresenter(weakReference: WeakReference<AppUpdateView>) : WeakViewPresenter<AppUpdateView>(weakReference) {

    fun checkUpdate(){
        viewRef.get()?.onNetWorkStart()
        UserApi.instance.getLatestAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<UpdateAPKItem>>(disposables) {

                    override fun onNext(t: HttpResult<UpdateAPKItem>) {
                        // Logs the whole result and then its data under the tag "MainPresenter",
                        // not under this class's name.
                        LogUtils.d("MainPresenter", "result = $t")
                        var info = t.data
                        LogUtils.d("MainPresenter", "info = $info")
                        // The data goes to the view without a null or version comparison, so any
                        // update decision rests with getAppInfo.
                        viewRef.get()?.getAppInfo(info)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }
}
