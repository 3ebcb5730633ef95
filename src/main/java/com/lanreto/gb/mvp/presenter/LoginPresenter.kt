/*
 * Backs a login screen with code-based login, a user info request, a verification code request and
 * a 60-second resend countdown. Each network call runs on IO and reports on the main thread,
 * between onNetWorkStart and onNetWorkEnd. The countdown ticks on the main thread and rewrites the
 * send button text. Every subscription goes into the inherited disposables, so clearing them
 * cancels pending requests and the timer.
 */
package com.lanreto.gb.mvp.presenter

import app.api.UserApi
import app.view.LoginView
import com.lanreto.gb.mvp.model.entity.LoginUserInfo
import com.lanreto.gb.mvp.model.entity.UserInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class LoginPresenter(weakReference: WeakReference<LoginView>) : WeakViewPresenter<LoginView>(weakReference) {

    /**
     * 根据Code登录
     */
    fun login(phone: String, code: String) {
        viewRef.get()?.onNetWorkStart()
        UserApi.instance.loginByCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<LoginUserInfo>>(disposables) {

                    override fun onNext(t: HttpResult<LoginUserInfo>) {
                        // The view receives the server message together with the login data, so it
                        // can show the message whatever the data holds.
                        viewRef.get()?.onLoginResult(t.message, t.data)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }

    fun getUserInfo(userId: String) {
        viewRef.get()?.onNetWorkStart()
        UserApi.instance.getSelfInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<UserInfo>>(disposables) {
                    override fun onNext(httpResult: HttpResult<UserInfo>) {

                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })

    }

    /**
     * 60秒倒计时，每秒刷新发送按钮的文字
     */
    fun startCountdown() {

        // intervalRange(1, 60, 0, 1s) emits 1 through 60, with the first value at once and the
        // rest one second apart, so the whole countdown takes about 59 seconds.
        Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {

                    override fun onSubscribe(d: Disposable) {
                        // Disposing the timer through disposables stops it early, and then
                        // onComplete never runs, so the final reset text is not sent.
                        disposables?.add(d)
                    }

                    override fun onNext(l: Long) {
                        // The remaining seconds are 60 minus the tick, so l=1 shows 59 and l=60
                        // shows 0, always with false as the second argument.
                        viewRef.get()?.updateSendView((60 - l).toString() + "秒后重试", false)
                    }

                    override fun onError(e: Throwable) {}

                    override fun onComplete() {
                        // Only completion passes true, with the initial send text.
                        viewRef.get()?.updateSendView("发送验证码", true)
                    }
                })
    }

    fun getVerifyCode(phone: String) {
        // This method does not start the countdown, so startCountdown has to be called separately.
        viewRef.get()?.onNetWorkStart()
        UserApi.instance.sendVerifyCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<Any>>(disposables) {

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }

                    override fun onNext(t: HttpResult<Any>) {
                        // Only the server message is forwarded, and the payload is ignored.
                        viewRef.get()?.onGerCode(t.message)
                    }

                })

    }
}
