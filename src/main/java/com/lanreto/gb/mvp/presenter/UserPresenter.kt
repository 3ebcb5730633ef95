/*
 * Sends a careUser request, fetches user info by id and fetches one page of complaints by phone,
 * each on the IO scheduler with results delivered on the main thread. Every request subscribes
 * through ErrorHandleSubscriber, which is given the inherited disposables container. Results reach
 * the view only while the weak reference still holds it, so a collected view silently drops them.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CommentRepository
import app.api.ComplaintApi
import app.api.UserApi
import com.lanreto.gb.mvp.model.entity.MyComplain
import com.lanreto.gb.mvp.model.entity.UserInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.view.UserView
import java.lang.ref.WeakReference

class UserPresenter(weakReference: WeakReference<UserView>) :
    WeakViewPresenter<UserView>(weakReference) {

    fun careUser(map: Map<String, Any>) {
        // Signals the view before the request is made; onFinal below makes the matching end call.
        viewRef.get()?.onNetWorkStart()
        val observable: Observable<HttpResult<Any>> = CommentRepository.careUser(map)
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<Any>>(disposables) {
                    override fun onSuccess(t: HttpResult<Any>) {
                        // The view receives the message text from the result, not its data field.
                        val str: String = t.message
                        viewRef.get()?.onCareUserSucceed(str)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }

    fun loadUserInfo(userId: String) {
        val observable: Observable<HttpResult<UserInfo>> = UserApi.instance.getSelfInfo(userId)
        // No start or end notifications are sent here; the view is only called with the returned
        // UserInfo.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<UserInfo>>(disposables) {
                    override fun onSuccess(t: HttpResult<UserInfo>) {
                        viewRef.get()?.getUserInfo(t.data)
                    }

                })

    }

    /**
     * Requests the complaints tied to phone for the given page number; the view receives only that
     * page's MyComplain, and this presenter keeps no earlier pages.
     */
    fun loadMyComplain(phone: String, page: Int) {
        val observable: Observable<HttpResult<MyComplain>> =
                ComplaintApi.instance.getMyComplains(phone, page)
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<MyComplain>>(disposables) {
                    override fun onSuccess(t: HttpResult<MyComplain>) {
                        val complainData: MyComplain = t.data
                        viewRef.get()?.onGetMyComplain(complainData)
                    }

                    override fun onFinal() {
                        // Tells the view the complaint request has ended, the same end call that
                        // careUser makes.
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }

}
