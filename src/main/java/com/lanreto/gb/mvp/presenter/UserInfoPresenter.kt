/*
 * Fetches one user's profile by userId and hands it to a SettingView through getUserInfo.
 */
package com.lanreto.gb.mvp.presenter

import app.api.UserApi
import app.view.SettingView
import com.lanreto.gb.mvp.model.entity.UserInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class UserInfoPresenter(view: WeakReference<SettingView>) : WeakViewPresenter<SettingView>(view) {

    /**
     * 查询用户信息
     */
    fun loadUserInfo(userId: String) {
        // No start or end notice is sent to the view here. Only onSuccess is overridden, so other
        // outcomes are left to ErrorHandleSubscriber.
        UserApi.instance.getSelfInfo(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<UserInfo>>(disposables) {
                    override fun onSuccess(t: HttpResult<UserInfo>) {
                        viewRef.get()?.getUserInfo(t.data)
                    }

                })
    }
}
