/*
 * Searches car series by the typed text and lists the matches. The keyboard's search action sends
 * the text to SearchPresenter as page 1. onGetData replaces the contents of seriesList, which
 * SearchSeriesAdapter shares, and refreshes through EmptyWrapperAdapter, which wraps that adapter
 * and can show an empty-list row. Only page 1 is ever requested from this screen.
 */
package com.lanreto.gb.mvp.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.SearchView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.SearchInfo
import com.lanreto.gb.mvp.model.entity.SearchSeriesInfo
import com.lanreto.gb.mvp.presenter.SearchPresenter
import com.lanreto.gb.mvp.view.adapter.SearchSeriesAdapter
import com.lanreto.gb.mvp.view.adapter.wrap.EmptyWrapperAdapter
import java.lang.ref.WeakReference

/**
 * 搜索车系: the series whose names hold the text searched for, each row opening the series page.
 */
class SearchActivity : BaseActivity<SearchPresenter>(), SearchView {

    /**
     * Shared with SearchSeriesAdapter and only changed in place.
     */
    private val seriesList: MutableList<SearchSeriesInfo> = mutableListOf()
    /**
     * Created in onCreate, before any search can be sent, so onGetData can rely on it.
     */
    private lateinit var rvEmptyWrapper: EmptyWrapperAdapter

    override fun getLayoutId(): Int = R.layout.activity_search

    override fun initView2() {
        presenter = SearchPresenter(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.tvCancel).setOnClickListener { finish() }
        findViewById<EditText>(R.id.edtSearch).setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Every search asks for page 1 of the current text.
                presenter.searchSeries(textView.text.toString(), 1)
            }
            // Returning false leaves the action unconsumed, so the EditText's own handling of it
            // still runs.
            false
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        rvEmptyWrapper = EmptyWrapperAdapter(SearchSeriesAdapter(this, seriesList))
        findViewById<RecyclerView>(R.id.recyclerView).adapter = rvEmptyWrapper
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onGetData(searchInfo: SearchInfo) {
        seriesList.clear()
        searchInfo.seriesList?.run { seriesList.addAll(this) }
        // The empty row shows once a search has answered, not before the first one.
        rvEmptyWrapper.setEmptyLayoutId(R.layout.empty_list)
        // The wrapper is notified rather than the inner adapter because the wrapper is what the
        // RecyclerView holds.
        rvEmptyWrapper.notifyDataSetChanged()
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SearchActivity::class.java))
        }
    }
}
