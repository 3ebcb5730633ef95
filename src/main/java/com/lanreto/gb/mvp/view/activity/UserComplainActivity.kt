/*
 * Lists the complaints for the phone number passed in, requesting pages from MyComplainPresenter.
 * onCreate asks for page 1 and sets LoadMoreAdapter to request the following page each time its
 * load-more row fires. Every reply is appended to mutableList, which MyComplainAdapter shares. The
 * list only grows, so page and the list's contents advance together.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.MyComplainView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.MyComplain
import com.lanreto.gb.mvp.presenter.MyComplainPresenter
import com.lanreto.gb.mvp.view.adapter.MyComplainAdapter
import com.lanreto.gb.mvp.view.adapter.wrap.LoadMoreAdapter
import com.qmuiteam.qmui.widget.QMUITopBar
import java.lang.ref.WeakReference

/**
 * 我的投诉: the complaints filed under a phone, a page at a time as the list is scrolled to its end.
 */
class UserComplainActivity : BaseActivity<MyComplainPresenter>(), MyComplainView {

    companion object {
        private const val PHONE = "phone"

        fun start(activity: Activity, phone: String) {
            val intent = Intent(activity, UserComplainActivity::class.java)
            intent.putExtra(PHONE, phone)
            activity.startActivity(intent)
        }
    }

    private val mutableList: MutableList<MyComplain.DataBean> = mutableListOf()
    private lateinit var loadMoreAdapter: LoadMoreAdapter
    /**
     * The page last requested. Load-more pre-increments it, and nothing on this screen resets it.
     */
    private var page = 1

    override fun getLayoutId(): Int = R.layout.activity_user_complain

    override fun initView2() {
        presenter = MyComplainPresenter(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, requests still go out, using the fallback value.
        val phone = intent.getStringExtra(PHONE) ?: ""
        findViewById<QMUITopBar>(R.id.qtbTitle).setTitle("我的投诉")
        findViewById<QMUITopBar>(R.id.qtbTitle).addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        // the next page is asked for when the load-more row at the end is shown
        loadMoreAdapter = LoadMoreAdapter(MyComplainAdapter(this, mutableList))
                .setLoadMoreLayoutId(R.layout.item_complain_load_more)
                .setLoadMoreListener { presenter?.loadComplains(phone, ++page) }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = loadMoreAdapter
        presenter?.loadComplains(phone, page)
    }

    /**
     * An empty page ends the list.
     */
    override fun onGetMyComplain(myComplain: MyComplain) {
        // A null data field counts as an empty page.
        val data = myComplain.data ?: emptyList()
        // e.g. if page 3 returns 0 items, the load-more row is hidden and page 4 is never asked
        // for; a non-empty page keeps the row.
        loadMoreAdapter.setHasMore(data.isNotEmpty())
        // Appended and never cleared, because each reply is the next page after the last.
        mutableList.addAll(data)
        loadMoreAdapter.notifyDataSetChanged()
    }
}
