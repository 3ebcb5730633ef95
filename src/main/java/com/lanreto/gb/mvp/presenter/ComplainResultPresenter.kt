package com.lanreto.gb.mvp.presenter

import app.view.ComplainResultView
import java.lang.ref.WeakReference

/**
 * The complaint result page's presenter; the page loads nothing.
 */
class ComplainResultPresenter(view: WeakReference<ComplainResultView>) : WeakViewPresenter<ComplainResultView>(view)
