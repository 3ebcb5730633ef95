/*
 * Lists the titles of what a user follows, either car-life videos or complaints, chosen by a type
 * in the arguments. onViewCreated attaches a TitleAdapter over the shared titles list and sends
 * one of two requests for page 1. Both kinds of answer are reduced to a list of titles and go
 * through showTitles, which refills the list in place and redraws it.
 */
package com.lanreto.gb.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.FavoriteView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.MyFavoriteCarLifeInfo
import com.lanreto.gb.mvp.model.entity.MyFavoriteInfo
import com.lanreto.gb.mvp.presenter.FavoritePresenter
import com.lanreto.gb.mvp.view.adapter.BaseListAdapter
import java.lang.ref.WeakReference

/**
 * What the user follows: car-life videos (type 1) or complaints (type 0), by their titles.
 */
class UserTabFragment : BaseFragment<FavoritePresenter>(), FavoriteView {

    companion object {
        /**
         * type and userId are stored under ARG_TYPE and ARG_USER_ID, and onViewCreated reads them
         * back under the same keys.
         */
        fun newInstance(type: Int, userId: String): UserTabFragment {
            val fragment = UserTabFragment()
            fragment.arguments = Bundle().apply {
                putInt(ARG_TYPE, type)
                putString(ARG_USER_ID, userId)
            }
            return fragment
        }
    }

    private val titles: MutableList<String> = mutableListOf()

    override fun initView() {
        presenter = FavoritePresenter(WeakReference(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_user_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = TitleAdapter(titles)
        val type = requireArguments().getInt(ARG_TYPE)
        // getString may return null when no id was stored, and the value is handed to the
        // presenter as it is.
        val userId = requireArguments().getString(ARG_USER_ID)
        // Only 1 selects the car-life request. Any other value, including the 0 that getInt
        // returns when no type was stored, selects the complaints request. The type itself is sent
        // along in both cases.
        if (type == 1) {
            presenter?.loadFavoriteCarLife(1, type, userId)
        } else {
            presenter?.loadFavoriteInfo(1, type, userId)
        }
    }

    override fun showFavoriteInfo(myFavoriteInfo: MyFavoriteInfo) {
        // Only each entry's title is kept, so both kinds of answer are shown the same way.
        showTitles(myFavoriteInfo.careList.map { it.title })
    }

    override fun showFavoriteCarLife(myFavoriteCarLifeInfo: MyFavoriteCarLifeInfo) {
        showTitles(myFavoriteCarLifeInfo.careList.map { it.title })
    }

    private fun showTitles(list: List<String>) {
        titles.clear()
        titles.addAll(list)
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
    }

    class TitleAdapter(list: List<String>) : BaseListAdapter<String>(list) {

        override fun getLayoutId() = R.layout.item_user_list

        override fun bindItem(holder: RecyclerView.ViewHolder, data: String, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.titleText).text = data
        }
    }
}
