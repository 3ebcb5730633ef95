/*
 * Feeds the home screen's content lists. Each of five load methods fetches one page from
 * CarApi2.instance (general info, new cars, new energy, complaints or videos) on the IO scheduler.
 * On the main thread it delivers httpResult.data to the matching show method and calls
 * onNetWorkEnd from onFinal. onStart also subscribes to PageSelectedEvent on RxBus.INSTANCE and
 * passes each event's page to onPageSelected. All subscriptions share the inherited disposables
 * container, and the view is reached only through the weak viewRef.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarApi2
import app.view.HomeInfoView
import com.lanreto.gb.AppEvents
import com.lanreto.gb.mvp.model.entity.HomeComplainInfo
import com.lanreto.gb.mvp.model.entity.HomeInfo
import com.lanreto.gb.mvp.model.entity.HomeNewCarInfo
import com.lanreto.gb.mvp.model.entity.HomeNewEnergyInfo
import com.lanreto.gb.mvp.model.entity.HomeVideoInfo
import com.lanreto.gb.utils.RxBus
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class HomeInfoPresenter(view: WeakReference<HomeInfoView>) : WeakViewPresenter<HomeInfoView>(view) {

    /**
     * Each emitted PageSelectedEvent reaches pushEvent. The Disposable returned by subscribe is
     * kept in disposables, alongside the request subscribers created by the load methods.
     */
    override fun onStart() {
        disposables.add(
            RxBus.INSTANCE.observeSignal(AppEvents.PageSelectedEvent::class.java)
                    .subscribe { pushEvent(it) }
        )
    }

    /**
     * Only the event's page field is passed on. If viewRef has been cleared, the event is dropped.
     */
    private fun pushEvent(event: AppEvents.PageSelectedEvent) {
        viewRef.get()?.onPageSelected(event.page)
    }

    /**
     * 获取首页资讯
     */
    fun loadHomeInfo(page: Int) {
        // page is forwarded unchanged to getHomeInfo. The four loaders below follow the same
        // chain, each with its own endpoint, result type and show method.
        CarApi2.instance.getHomeInfo(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<HomeInfo>>(disposables) {
                    // This runs on the Android main thread because of observeOn, while the request
                    // itself ran on Schedulers.io().
                    override fun onResult(httpResult: HttpResult<HomeInfo>) {
                        val homeInfo = httpResult.data
                        viewRef.get()?.showHomeInfo(homeInfo)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }

    /**
     * 获取新车资讯
     */
    fun loadNewCarInfo(page: Int) {
        CarApi2.instance.getNewCarInfo(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<HomeNewCarInfo>>(disposables) {
                    override fun onResult(httpResult: HttpResult<HomeNewCarInfo>) {
                        val newCarInfo = httpResult.data
                        viewRef.get()?.showNewCarInfo(newCarInfo)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }

    /**
     * 获取新能源车信息
     */
    fun loadNewEnergyInfo(page: Int) {
        CarApi2.instance.getNewEnergyInfo(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<HomeNewEnergyInfo>>(disposables) {
                    override fun onResult(httpResult: HttpResult<HomeNewEnergyInfo>) {
                        val newEnergyInfo = httpResult.data
                        viewRef.get()?.showNewEnergyInfo(newEnergyInfo)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }

    /**
     * 获取车辆投诉
     */
    fun loadComplainInfo(page: Int) {
        CarApi2.instance.getComplainInfo(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<HomeComplainInfo>>(disposables) {
                    override fun onResult(httpResult: HttpResult<HomeComplainInfo>) {
                        val complainInfo = httpResult.data
                        viewRef.get()?.showComplainInfo(complainInfo)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }

    /**
     * 获取车辆视频
     */
    fun loadVideoInfo(page: Int) {
        CarApi2.instance.getVideoInfo(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<HomeVideoInfo>>(disposables) {
                    override fun onResult(httpResult: HttpResult<HomeVideoInfo>) {
                        val videoInfo = httpResult.data
                        // A page whose videoNewsList is null is not passed to showVideoInfo. The
                        // other four loaders hand their data to the view without any such check.
                        if (videoInfo.videoNewsList != null) {
                            viewRef.get()?.showVideoInfo(videoInfo)
                        }
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }
                })
    }

}
