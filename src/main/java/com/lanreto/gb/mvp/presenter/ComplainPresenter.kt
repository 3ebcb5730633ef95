/*
 * Loads one page of complaints for a serial id via ComplaintApi and shows it on a weakly held
 * ComplainView. The request runs on the IO scheduler and the callbacks run on the main thread.
 */
package com.lanreto.gb.mvp.presenter

import app.api.ComplaintApi
import app.view.ComplainView
import com.lanreto.gb.mvp.model.entity.ComplainInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class ComplainPresenter(weakReference: WeakReference<ComplainView>) : WeakViewPresenter<ComplainView>(weakReference) {

    /**
     * serialId and page go unchanged to getComplainList. Each call starts its own subscription,
     * and nothing here disposes an earlier request for another page.
     */
    fun loadComplainInfo(serialId: String, page: Int) {

        ComplaintApi.instance.getComplainList(serialId, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<ComplainInfo>>(disposables){
                override fun onSuccess(httpResult: HttpResult<ComplainInfo>) {
                    // Only httpResult.data reaches the view, and nothing is shown if the view has
                    // been collected.
                    viewRef.get()?.showComplain(httpResult.data)
                }

                override fun onFinal() {
                    viewRef.get()?.onNetWorkEnd()
                }
            })
    }

}
