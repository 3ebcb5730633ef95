/*
 * Drives a phone verification flow: sending a code, running a resend countdown, and validating
 * phone, code and name together. The two network calls call onNetWorkStart on the view before the
 * request and onNetWorkEnd from onFinal. They deliver their results on the main thread. The
 * countdown is a separate stream that only changes the send control's text and enabled flag.
 */
package com.lanreto.gb.mvp.presenter

import app.api.ComplaintApi
import app.view.CarOwnerInfoView
import com.lanreto.gb.mvp.model.entity.LoginUserInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class CarOwnerInfoPresenter(iCarOwnerInfoView: WeakReference<CarOwnerInfoView?>)
    : WeakViewPresenter<CarOwnerInfoView>(iCarOwnerInfoView) {

    // Ticks once a second for 60 seconds, then re-enables the send button.
    fun startCountdown() {
        // intervalRange emits 1 through 60 with no initial delay, so the first tick arrives at
        // once and onComplete follows the sixtieth tick.
        Observable.intervalRange(1L, 60L, 0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        // Adding the subscription lets the presenter's disposables cancel the
                        // countdown. If disposables is null, the countdown is not tracked.
                        disposables?.add(d)
                    }

                    override fun onNext(t: Long) {
                        // Example: t = 1 shows 59 and t = 60 shows 0. The send control stays
                        // disabled on every tick.
                        val text = "${60 - t}秒后重试"
                        viewRef.get()?.updateSendView(text, false)
                    }

                    override fun onError(e: Throwable) {
                        // errors are ignored
                    }

                    override fun onComplete() {
                        // Completion puts back the original label and enables sending again.
                        viewRef.get()?.updateSendView("发送验证码", true)
                    }

                })
    }

    fun sendCode(phone: String) {
        viewRef.get()?.onNetWorkStart()
        ComplaintApi.registerPhone(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<String>>(disposables) {
                    override fun onSuccess(httpResult: HttpResult<String>) {
                        // Only the server message is passed on; the response data is not read.
                        viewRef.get()?.onGerCode(httpResult.message)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }

                })
    }

    fun validateLogin(phone: String, code: String, name: String) {
        viewRef.get()?.onNetWorkStart()
        ComplaintApi.validateUser(phone, code, name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<LoginUserInfo>>(disposables) {
                    override fun onSuccess(httpResult: HttpResult<LoginUserInfo>) {
                        // The view gets the server message together with the id taken from the
                        // returned user info.
                        viewRef.get()?.onValidateResult(httpResult.message, httpResult.data.id)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }

                })
    }
}
