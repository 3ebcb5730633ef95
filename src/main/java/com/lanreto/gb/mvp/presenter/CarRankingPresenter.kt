package com.lanreto.gb.mvp.presenter

import app.view.BaseView2
import java.lang.ref.WeakReference

/**
 * The presenter of screens that load nothing themselves (their pages or parts do).
 */
class CarRankingPresenter(view: WeakReference<BaseView2>) : WeakViewPresenter<BaseView2>(view)
