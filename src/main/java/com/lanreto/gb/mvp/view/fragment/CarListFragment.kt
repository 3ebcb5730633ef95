/*
 * Two presenter loads fill the brand list, the hot brands and the letter-grouped brand tree, and
 * their results may arrive in either order. Each result refreshes its own list, and update then
 * rebuilds rows from both, so the list comes out right whatever arrives first. BrandAdapter is
 * built over rows itself, which update refills in place before notifying. Rows of three kinds
 * share one layout: heading text with no picture, and the two brand types, each with a picture and
 * a click.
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
import app.view.CarBrandView2
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarBrandInfo
import com.lanreto.gb.mvp.model.entity.HotBrandInfo
import com.lanreto.gb.mvp.presenter.CarBrandPresenter
import com.lanreto.gb.mvp.view.activity.CarSeriesActivity
import com.lanreto.gb.mvp.view.adapter.BaseListAdapter
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper
import java.lang.ref.WeakReference

/**
 * The cars tab's brand list: the hot brands first, then every brand under its letter; a brand
 * opens its series.
 */
class CarListFragment : BaseFragment<CarBrandPresenter>(), CarBrandView2 {

    object CarListFactory {
        fun newInstance(type: Int) = CarListFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }

    /** A letter (String) heading the brands after it, or a brand. */
    private val rows = mutableListOf<Any>()
    /**
     * The two loaded halves are kept apart, so one load can be replaced without losing the other.
     */
    private val hotBrands = mutableListOf<HotBrandInfo.HotBrandsBean>()
    private val brands = mutableListOf<Any>()

    override fun initView() {
        presenter = CarBrandPresenter(WeakReference(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = BrandAdapter()
        }
        presenter?.loadHotBrands()
        presenter?.loadCarBrands(true)
    }

    override fun showHotBrands(hotBrandInfo: HotBrandInfo) {
        hotBrands.clear()
        hotBrands.addAll(hotBrandInfo.hotBrands.orEmpty())
        update()
    }

    override fun showCarBrands(listCarListBean: CarBrandInfo) {
        brands.clear()
        // Flattens the tree in letter order: lnames [A, B] with A mapped to [a1, a2] and B to [b1]
        // give [A, a1, a2, B, b1]; a letter with no entry in brandTreeInfo stays as a bare
        // heading.
        for (letter in listCarListBean.lnames.orEmpty()) {
            brands.add(letter)
            brands.addAll(listCarListBean.brandTreeInfo?.get(letter).orEmpty())
        }
        update()
    }

    private fun update() {
        rows.clear()
        // The 热门品牌 heading appears only when there are hot brands; with two of them, h1 and h2,
        // plus the brands above, rows become [热门品牌, h1, h2, A, a1, a2, B, b1].
        if (hotBrands.isNotEmpty()) {
            rows.add("热门品牌")
            rows.addAll(hotBrands)
        }
        rows.addAll(brands)
        // A result that arrives after the view is gone only updates the lists.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
    }

    private fun openBrand(brandId: String) {
        CarSeriesActivity.start(requireActivity(), 0, brandId, 1)
    }

    inner class BrandAdapter : BaseListAdapter<Any>(rows) {
        override fun getLayoutId(): Int = R.layout.item_brand

        override fun bindItem(holder: RecyclerView.ViewHolder, data: Any, position: Int) {
            val name = holder.itemView.findViewById<TextView>(R.id.tvName)
            val photo = holder.itemView.findViewById<ImageView>(R.id.ivPhoto)
            // Cleared first because rows are recycled: a heading bound into a view that last
            // showed a brand would otherwise keep that brand's click.
            holder.itemView.setOnClickListener(null)
            when (data) {
                is String -> {
                    name.text = data
                    photo.visibility = View.GONE
                }
                is HotBrandInfo.HotBrandsBean -> {
                    name.text = data.carname
                    photo.visibility = View.VISIBLE
                    GlideImageUtils.loadWithDiskCache(requireActivity(), photo, ImageUrlHelper.getFullUrl(data.photo))
                    holder.itemView.setOnClickListener { openBrand(data.carid) }
                }
                is CarBrandInfo.CarBrand -> {
                    name.text = data.catalogname
                    photo.visibility = View.VISIBLE
                    GlideImageUtils.loadWithDiskCache(requireActivity(), photo, ImageUrlHelper.getFullUrl(data.photo))
                    holder.itemView.setOnClickListener { openBrand(data.catalogid) }
                }
            }
        }
    }

    /**
     * Left empty so these loads show no loading dialog from BaseFragment.
     */
    override fun onNetWorkStart() {
    }

    override fun onNetWorkEnd() {
    }
}
