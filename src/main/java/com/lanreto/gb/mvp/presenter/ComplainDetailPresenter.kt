/*
 * Loads one complaint's detail by id and drives a ComplainDetailView through a start, result and
 * end sequence. The request runs on the IO scheduler and the callbacks run on the main thread.
 */
package com.lanreto.gb.mvp.presenter

import app.api.ComplaintApi
import app.view.ComplainDetailView
import com.lanreto.gb.mvp.model.entity.ComplainDetailInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class ComplainDetailPresenter(weakReference: WeakReference<ComplainDetailView>) :
    WeakViewPresenter<ComplainDetailView>(weakReference) {

    fun loadComplainDetail(id: String) {

        // This runs on the caller's thread before the request is built, so the view enters its
        // loading state before any result can arrive.
        viewRef.get()?.onNetWorkStart()

        ComplaintApi.instance.getComplainDetail(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorHandleSubscriber<HttpResult<ComplainDetailInfo>>(disposables) {

                override fun onSuccess(httpResult: HttpResult<ComplainDetailInfo>) {
                    viewRef.get()?.onGetComplainDetail(httpResult.data)
                }

                // The loading state is closed here rather than in onSuccess, so onNetWorkEnd does
                // not depend on the success path.
                override fun onFinal() {
                    viewRef.get()?.onNetWorkEnd()
                }
            })
    }
}
