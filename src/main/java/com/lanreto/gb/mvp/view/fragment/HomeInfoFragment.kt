/*
 * The tab's index, kept in the arguments, picks which of five presenter loads serves the tab.
 * Every load goes through load, which records the requested page and marks a load as running. Each
 * result lands in show, which replaces the list on page 1 and appends on later pages, then sets
 * whether more pages follow. onNetWorkEnd clears the running mark and posts a RefreshEvent.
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
import app.view.HomeInfoView
import com.lanreto.gb.AppEvents
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.HomeComplainInfo
import com.lanreto.gb.mvp.model.entity.HomeInfo
import com.lanreto.gb.mvp.model.entity.HomeNewCarInfo
import com.lanreto.gb.mvp.model.entity.HomeNewEnergyInfo
import com.lanreto.gb.mvp.model.entity.HomeVideoInfo
import com.lanreto.gb.mvp.model.entity.NewsBean
import com.lanreto.gb.mvp.presenter.HomeInfoPresenter
import com.lanreto.gb.mvp.view.activity.WebCommonTbsActivity
import com.lanreto.gb.mvp.view.adapter.BaseListAdapter
import com.lanreto.gb.mvp.view.adapter.wrap.LoadMoreAdapter
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper
import com.lanreto.gb.utils.LinkUtils
import com.lanreto.gb.utils.RxBus
import java.lang.ref.WeakReference

/**
 * One tab of the home page: the news of its kind, a page at a time, loading the next page at the
 * end of the list. Selecting the tab again (the home page's pull to refresh) loads it anew. The home
 * tab hands its banners to the home page, and each load's end tells the home page to stop
 * refreshing.
 */
class HomeInfoFragment : BaseFragment<HomeInfoPresenter>(), HomeInfoView {

    companion object {
        private const val INDEX = "index"

        fun newInstance(index: Int) = HomeInfoFragment().apply {
            arguments = Bundle().apply { putInt(INDEX, index) }
        }
    }

    private val news = mutableListOf<NewsBean>()
    private lateinit var loadMore: LoadMoreAdapter
    /**
     * The page last requested; show reads it to tell a first page from a later one.
     */
    private var page = 1
    /**
     * True from a request until onNetWorkEnd; it keeps the end of the list from asking for the
     * same next page again.
     */
    private var loading = false

    private val index get() = requireArguments().getInt(INDEX)

    override fun initView() {
        presenter = HomeInfoPresenter(WeakReference(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadMore = LoadMoreAdapter(NewsAdapter()).setLoadMoreLayoutId(R.layout.item_load_more)
            .setLoadMoreListener { if (!loading) load(page + 1) }
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = loadMore
        }
        load(1)
    }

    private fun load(page: Int) {
        // Set before the request so that show, which runs on the answer, knows which page it
        // received.
        this.page = page
        loading = true
        // Index 0 loads the home news, 1 new cars, 2 new energy and 3 complaints; any other index
        // loads videos.
        when (index) {
            0 -> presenter?.loadHomeInfo(page)
            1 -> presenter?.loadNewCarInfo(page)
            2 -> presenter?.loadNewEnergyInfo(page)
            3 -> presenter?.loadComplainInfo(page)
            else -> presenter?.loadVideoInfo(page)
        }
    }

    override fun onPageSelected(page: Int) {
        // Only the tab whose index was selected reloads, and only once its view exists, because
        // show uses loadMore, which is set in onViewCreated.
        if (page == index && view != null) load(1)
    }

    override fun showHomeInfo(homeInfo: HomeInfo) {
        // The whole result is posted on the bus before its list is shown.
        RxBus.INSTANCE.postSignal(homeInfo)
        show(homeInfo.picNewsList)
    }

    override fun showNewCarInfo(newCarInfo: HomeNewCarInfo) = show(newCarInfo.newCarNewsList)

    override fun showNewEnergyInfo(newEnergyInfo: HomeNewEnergyInfo) = show(newEnergyInfo.newNewsList)

    override fun showComplainInfo(complainInfo: HomeComplainInfo) = show(complainInfo.touSuNewsList)

    override fun showVideoInfo(videoInfo: HomeVideoInfo) = show(videoInfo.videoNewsList)

    private fun show(list: List<NewsBean>?) {
        if (page == 1) news.clear()
        news.addAll(list.orEmpty())
        // A full page is taken to be 10 items: 10 or more keep load-more on, while 7 end it; a
        // null list counts as 0, and on page 1 it also clears the list.
        loadMore.setHasMore(list.orEmpty().size >= 10)
        loadMore.notifyDataSetChanged()
    }

    override fun onNetWorkStart() {
    }

    override fun onNetWorkEnd() {
        loading = false
        // Posted at the end of every load, next pages included.
        RxBus.INSTANCE.postSignal(AppEvents.RefreshEvent())
    }

    inner class NewsAdapter : BaseListAdapter<NewsBean>(news) {
        override fun getLayoutId(): Int = R.layout.item_news

        override fun bindItem(holder: RecyclerView.ViewHolder, data: NewsBean, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tvTitle).text = data.newstitle
            holder.itemView.findViewById<TextView>(R.id.tvDate).text = data.adddate
            GlideImageUtils.loadRounded(requireActivity(), holder.itemView.findViewById<ImageView>(R.id.ivPhoto),
                ImageUrlHelper.getFullUrl(data.titlephoto))
            holder.itemView.setOnClickListener {
                WebCommonTbsActivity.showWebCommonTbsActivity(requireActivity(),
                    LinkUtils.resolveLink(ImageUrlHelper.getFullUrl(data.relink)), data.newstitle ?: "",
                    ImageUrlHelper.getFullUrl(data.titlephoto))
            }
        }
    }
}
