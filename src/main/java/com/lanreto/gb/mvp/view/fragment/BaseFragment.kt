/*
 * Ties a presenter's life to the fragment, and turns network start and end into showing and hiding
 * the LoadingDialog from getInstance; onNetResult does nothing unless a subclass overrides it.
 */
package com.lanreto.gb.mvp.view.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.view.BaseView2
import com.lanreto.gb.mvp.presenter.WeakViewPresenter
import com.lanreto.gb.mvp.view.dialog.LoadingDialog

/**
 * Fragment基类: like BaseActivity, the subclass sets presenter in initView, which runs when the
 * fragment is created; the presenter starts then and is destroyed with the fragment.
 */
abstract class BaseFragment<P : WeakViewPresenter<*>> : Fragment(), BaseView2 {

    var presenter: P? = null

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        presenter?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after destroy so the fragment keeps no presenter once it is gone; a presenter
        // still null after initView is neither started nor destroyed.
        presenter?.destroy()
        presenter = null
    }

    override fun onNetWorkStart() {
        LoadingDialog.getInstance().show(activity)
    }

    override fun onNetWorkEnd() {
        LoadingDialog.getInstance().dismiss()
    }

    override fun onNetResult(msg: String) {
    }
}
