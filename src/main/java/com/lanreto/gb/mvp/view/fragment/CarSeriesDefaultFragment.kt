/*
 * Inflates the empty_list layout and requests nothing itself; a CarRankingPresenter is still set
 * in initView, so BaseFragment starts it on create and destroys it with the fragment.
 */
package com.lanreto.gb.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanreto.gb.R
import com.lanreto.gb.mvp.presenter.CarRankingPresenter
import java.lang.ref.WeakReference

/**
 * The page of a series tab that has no content of its own: an empty page.
 */
class CarSeriesDefaultFragment : BaseFragment<CarRankingPresenter>() {

    override fun initView() {
        presenter = CarRankingPresenter(WeakReference(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.empty_list, container, false)
    }
}
