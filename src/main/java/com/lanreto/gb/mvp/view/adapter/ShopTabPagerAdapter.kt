/*
 * Builds the pages in the fragment's child fragment manager, so they live inside that fragment,
 * and the number of titles decides the number of pages.
 */
package com.lanreto.gb.mvp.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.lanreto.gb.mvp.view.fragment.HotShopCarFragment

/**
 * The shop page's tabs of best cars: page i shows group i of the AppEvents.DataEvent that
 * ShopAdapter posts, titled by the same index.
 */
class ShopTabPagerAdapter(fragment: Fragment, private val titles: Array<String>) :
    FragmentPagerAdapter(fragment.childFragmentManager) {

    /**
     * Each call makes a new page that is given only its index.
     */
    override fun getItem(position: Int): Fragment = HotShopCarFragment.newInstance(position)

    override fun getCount() = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
