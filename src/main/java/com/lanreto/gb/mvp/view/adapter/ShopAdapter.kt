/*
 * Drives the shop page list. Position 0 is a single header that holds a banner pager, a tab pager
 * and a horizontal seller strip, and every later position shows one best-choice car. updateBanners
 * replaces the banners. updateShopInfo replaces the seller cubes and best-choice cars and
 * broadcasts the four car groups over RxBus for the tab pages. Both methods redraw everything, so
 * the header is rebuilt from whatever banners and cubes are present at that moment, whichever
 * update ran last. Item rows read list index position - 1 because the header takes position 0.
 */
package com.lanreto.gb.mvp.view.adapter

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.lanreto.gb.AppEvents
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarShopInfo
import com.lanreto.gb.mvp.model.entity.ShopAdInfo
import com.lanreto.gb.mvp.view.activity.CarShopDetailActivity
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper
import com.lanreto.gb.utils.RxBus
import com.google.android.material.tabs.TabLayout
import com.tmall.ultraviewpager.UltraViewPager

class ShopAdapter(private val fragment: Fragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Inside this class these constants shadow the top-level ITEM and HEADER of the same
         * package. They have the same values, 1 and 2.
         */
        const val ITEM = 1
        const val HEAD = 2
    }

    private val bestChoiceList = mutableListOf<CarShopInfo.BestChoiceBean>()
    private val bannerList = mutableListOf<ShopAdInfo.MallBannerBean>()
    private val cubesList = mutableListOf<CarShopInfo.CubesDataBean>()

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class BestChoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    @SuppressLint("NotifyDataSetChanged")
    fun updateBanners(shopAdInfo: ShopAdInfo) {
        bannerList.clear()
        bannerList.addAll(shopAdInfo.mallBanner)
        // A full refresh is used because the banners live inside the header row, which is rebuilt
        // on its next bind.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateShopInfo(carShopInfo: CarShopInfo) {
        bestChoiceList.clear()
        cubesList.clear()
        cubesList.addAll(carShopInfo.cubesData)
        bestChoiceList.addAll(carShopInfo.bestChoice)
        // The groups of best cars go to the tab pages (HotShopCarFragment), in the order of R.array.tab_shop
        RxBus.INSTANCE.postSignal(AppEvents.DataEvent(listOf(carShopInfo.hotSaleList, carShopInfo.lowFirstPayList,
            carShopInfo.newEnergyList, carShopInfo.lowRateList)))
        // A full refresh is used because both the header content and the row count change.
        notifyDataSetChanged()
    }

    // One extra row for the header at position 0
    override fun getItemCount(): Int {
        return bestChoiceList.size + 1
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BestChoiceViewHolder) {
            // With three best choices the count is 4, so positions 1..3 map to indexes 0..2. For
            // example, position 1 reads bestChoiceList[0].
            holder.itemView.findViewById<TextView>(R.id.tvCatalogName).text = bestChoiceList[position - 1].catalogname
            // Appends the text "people are interested in this car" to carNum.
            holder.itemView.findViewById<TextView>(R.id.tvCarNum).text = bestChoiceList[position - 1].carNum + "人对这个车感兴趣"
            GlideImageUtils.loadRounded(
                fragment.activity!!,
                holder.itemView.findViewById<ImageView>(R.id.ivPhoto),
                ImageUrlHelper.getFullUrl(bestChoiceList[position - 1].serialPic)
            )

            holder.itemView.setOnClickListener {
                // The car id is read when the tap happens, from the position captured at bind
                // time.
                CarShopDetailActivity.start(fragment.activity!!, bestChoiceList[position - 1].id)
            }
        } else {
            // The header branch builds new pagers and adapters on every bind. After each update,
            // the banner pager therefore wraps the current bannerList and the seller strip wraps
            // the current cubesList.
            holder.itemView.findViewById<UltraViewPager>(R.id.bannerPager).setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
            holder.itemView.findViewById<UltraViewPager>(R.id.bannerPager)
                .setAdapter(ShopBannerAdapter(fragment.activity!!, bannerList))
            // The indicator is configured only after initIndicator creates it, and the final
            // build() applies the chained settings.
            holder.itemView.findViewById<UltraViewPager>(R.id.bannerPager).initIndicator()
            holder.itemView.findViewById<UltraViewPager>(R.id.bannerPager).indicator
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(fragment.resources.getColor(R.color.app_orange)).setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
                .setNormalColor(fragment.resources.getColor(R.color.material_grey_300))
                .setMargin(0, 0, 0, ConvertUtils.dp2px(10f))
                .setRadius(ConvertUtils.dp2px(3.5f))
                .build()

            holder.itemView.findViewById<ViewPager>(R.id.viewPager)
                .setAdapter(ShopTabPagerAdapter(fragment, fragment.resources.getStringArray(R.array.tab_shop)))
            // A limit of the tab count minus one keeps every tab page alive. For example, four
            // titles give a limit of 3, so no page is destroyed while the user swipes between
            // tabs.
            holder.itemView.findViewById<ViewPager>(R.id.viewPager)
                .offscreenPageLimit = fragment.resources.getStringArray(R.array.tab_shop).size - 1
            // The tab titles come from the pager adapter, so they follow the order of
            // R.array.tab_shop.
            holder.itemView.findViewById<TabLayout>(R.id.tabLayout)
                .setupWithViewPager(holder.itemView.findViewById<ViewPager>(R.id.viewPager))

            holder.itemView.findViewById<RecyclerView>(R.id.rvSeller).layoutManager =
                LinearLayoutManager(fragment.activity!!, LinearLayoutManager.HORIZONTAL, false)
            holder.itemView.findViewById<RecyclerView>(R.id.rvSeller)
                .adapter = ShopSellerAdapter(fragment.activity!!, cubesList)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than ITEM gets the header layout.
        return if (viewType == ITEM) {
            val view = fragment.layoutInflater.inflate(R.layout.item_best_shop, parent, false)
            BestChoiceViewHolder(view)
        } else {
            val view = fragment.layoutInflater.inflate(R.layout.header_shop, parent, false)
            HeaderViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the header.
        return if (position == 0) {
            HEAD
        } else {
            ITEM
        }
    }
}
