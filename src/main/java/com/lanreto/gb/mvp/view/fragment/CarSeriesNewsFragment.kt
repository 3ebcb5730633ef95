/*
 * The series id travels in the arguments from newInstance to onViewCreated, which asks the
 * presenter for page 1 of news of type NEWS_TYPE1. The answer replaces news, the list NewsAdapter
 * was built over. The EmptyWrapperAdapter around that adapter is given empty_list as its empty
 * layout, and the wrapper is what the RecyclerView shows.
 */
package com.lanreto.gb.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.ComplainNewsView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.ComplainNewInfo
import com.lanreto.gb.mvp.presenter.ComplainNewsPresenter
import com.lanreto.gb.mvp.view.activity.WebCommonTbsActivity
import com.lanreto.gb.mvp.view.adapter.BaseListAdapter
import com.lanreto.gb.mvp.view.adapter.NEWS_TYPE1
import com.lanreto.gb.mvp.view.adapter.wrap.EmptyWrapperAdapter
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper
import java.lang.ref.WeakReference

/**
 * 资讯: the news of the series; a tap opens the article.
 */
class CarSeriesNewsFragment : BaseFragment<ComplainNewsPresenter>(), ComplainNewsView {

    private val news = mutableListOf<ComplainNewInfo.ParamListBean>()

    companion object {
        fun newInstance(serialId: String): CarSeriesNewsFragment {
            val fragment = CarSeriesNewsFragment()
            fragment.arguments = Bundle().apply { putString("serialId", serialId) }
            return fragment
        }
    }

    override fun initView() {
        presenter = ComplainNewsPresenter(WeakReference(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_car_series_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // NewsAdapter is built over news itself, so onGetComplainNews can refill that list in
        // place.
        val wrapper = EmptyWrapperAdapter(NewsAdapter(news))
        wrapper.setEmptyLayoutId(R.layout.empty_list)
        recyclerView.adapter = wrapper
        // A missing serialId is sent as an empty string rather than failing, and only the first
        // page is requested here.
        presenter?.loadComplainNews(requireArguments().getString("serialId") ?: "", NEWS_TYPE1, 1)
    }

    override fun onGetComplainNews(complainNewInfo: ComplainNewInfo) {
        news.clear()
        // A null paramList clears the list, and the refresh goes to the wrapper, which is the
        // RecyclerView's adapter.
        news.addAll(complainNewInfo.paramList ?: emptyList())
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
    }

    inner class NewsAdapter(data: List<ComplainNewInfo.ParamListBean>) : BaseListAdapter<ComplainNewInfo.ParamListBean>(data) {
        override fun getLayoutId(): Int = R.layout.item_series_news

        override fun bindItem(holder: RecyclerView.ViewHolder, data: ComplainNewInfo.ParamListBean, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
            holder.itemView.findViewById<TextView>(R.id.tvDate).text = data.adddate
            GlideImageUtils.loadImage(activity, holder.itemView.findViewById(R.id.ivPhoto), ImageUrlHelper.getFullUrl(data.pic))
            holder.itemView.setOnClickListener {
                WebCommonTbsActivity.showWebCommonTbsActivity(
                    requireActivity(), ImageUrlHelper.getFullUrl(data.link), data.title ?: "", data.pic ?: ""
                )
            }
        }
    }
}
