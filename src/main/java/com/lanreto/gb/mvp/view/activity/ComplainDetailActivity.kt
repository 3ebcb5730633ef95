/*
 * Shows one complaint's follow-up entries. onCreate sets up the list and asks
 * ComplainDetailPresenter for the complaint named by the intent. onGetComplainDetail then refills
 * the list the adapter reads.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.ComplainDetailView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.ComplainDetailInfo
import com.lanreto.gb.mvp.presenter.ComplainDetailPresenter
import com.lanreto.gb.mvp.view.adapter.ComplainDetailAdapter
import com.qmuiteam.qmui.widget.QMUITopBar
import java.lang.ref.WeakReference

/**
 * 投诉详情: one complaint with its follow-ups.
 */
class ComplainDetailActivity : BaseActivity<ComplainDetailPresenter>(), ComplainDetailView {

    companion object {
        private const val TOUSU_ID = "tousuId"

        fun start(activity: Activity, tousuId: String) {
            val intent = Intent(activity, ComplainDetailActivity::class.java)
            intent.putExtra(TOUSU_ID, tousuId)
            activity.startActivity(intent)
        }
    }

    private val mutableList: MutableList<ComplainDetailInfo.TousuListBean> = mutableListOf()
    /**
     * Built with the field list itself, so refilling mutableList and notifying is enough to
     * redraw; the list is a val and never replaced.
     */
    private val adapter = ComplainDetailAdapter(mutableList)

    override fun getLayoutId(): Int = R.layout.activity_complain_detail

    override fun initView2() {
        presenter = ComplainDetailPresenter(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<QMUITopBar>(R.id.qtbTitle).setTitle("投诉详情")
        findViewById<QMUITopBar>(R.id.qtbTitle).addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        presenter?.loadComplainDetail(intent.getStringExtra(TOUSU_ID) ?: "")
    }

    override fun onGetComplainDetail(complainDetailInfo: ComplainDetailInfo) {
        mutableList.clear()
        // A null tousuList shows an empty list rather than keeping old rows.
        mutableList.addAll(complainDetailInfo.tousuList ?: emptyList())
        adapter.notifyDataSetChanged()
    }
}
