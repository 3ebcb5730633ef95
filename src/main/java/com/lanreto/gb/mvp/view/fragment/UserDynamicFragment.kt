/*
 * Lists the comments of one user, whose id travels in the fragment's arguments. onViewCreated
 * attaches a DynamicAdapter over the floors list and requests the first page. showComment then
 * swaps that list's contents in place and redraws, so the adapter works on the same list object
 * throughout.
 */
package com.lanreto.gb.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.MyCommentView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.MyComment
import com.lanreto.gb.mvp.presenter.MyCommentPresenter
import com.lanreto.gb.mvp.view.adapter.BaseListAdapter
import java.lang.ref.WeakReference

/**
 * 动态: the comments the user has written, the latest first.
 */
class UserDynamicFragment : BaseFragment<MyCommentPresenter>(), MyCommentView {

    companion object {
        fun newInstance(userId: String): UserDynamicFragment {
            val fragment = UserDynamicFragment()
            // onViewCreated reads the id back under this same key, so both places must use
            // UserIdKeys.USER_ID.
            fragment.arguments = Bundle().apply { putString(UserIdKeys.USER_ID, userId) }
            return fragment
        }
    }

    private val floors: MutableList<MyComment.FloorsBean> = mutableListOf()

    override fun initView() {
        presenter = MyCommentPresenter(WeakReference(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_user_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = DynamicAdapter(floors)
        // An absent id turns into "" rather than null, so the request is still sent, with an empty
        // userId.
        val userId = requireArguments().getString(UserIdKeys.USER_ID).orEmpty()
        // Only page 1 is requested; the map holds the id as text and the page as the number 1.
        presenter?.loadMyComments(mapOf("userId" to userId, "page" to 1))
    }

    override fun showComment(myComment: MyComment) {
        floors.clear()
        // The previous rows are dropped first, so each answer replaces the list rather than
        // extending it.
        floors.addAll(myComment.floors)
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
    }

    class DynamicAdapter(list: List<MyComment.FloorsBean>) : BaseListAdapter<MyComment.FloorsBean>(list) {

        override fun getLayoutId() = R.layout.item_user_list

        /**
         * Each row shows only the comment text and its creation time, both as the server sends
         * them.
         */
        override fun bindItem(holder: RecyclerView.ViewHolder, data: MyComment.FloorsBean, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.titleText).text = data.content
            holder.itemView.findViewById<TextView>(R.id.timeText).text = data.createTime
        }
    }
}
