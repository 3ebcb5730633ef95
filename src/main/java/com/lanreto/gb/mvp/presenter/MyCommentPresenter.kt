/*
 * Loads comment data from CommentRepository using a parameter map supplied by the caller, and
 * shows the returned MyComment on the weakly held view. The request runs on the IO scheduler and
 * results arrive on the main thread. The presenter's disposables are passed to
 * ErrorHandleSubscriber, and onFinal tells the view the network work has ended.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CommentRepository
import app.view.MyCommentView
import com.lanreto.gb.mvp.model.entity.MyComment
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.rx.ErrorHandleSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

class MyCommentPresenter(weakReference: WeakReference<MyCommentView?>) : WeakViewPresenter<MyCommentView>(weakReference) {

    fun loadMyComments(map: Map<String, Any>) {
        // The map goes through unchanged, so whatever keys the caller sets decide the query.
        CommentRepository.getMyComments(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorHandleSubscriber<HttpResult<MyComment>>(disposables) {
                    override fun onSuccess(httpResult: HttpResult<MyComment>) {
                        val myComment = httpResult.data
                        viewRef.get()?.showComment(myComment)
                    }

                    override fun onFinal() {
                        viewRef.get()?.onNetWorkEnd()
                    }

                })
    }
}
