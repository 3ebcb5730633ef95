/*
 * Supplies a MagicIndicator's CommonNavigator with one SimplePagerTitleView per title and links
 * each title to the ViewPager page of the same index.
 */
package com.lanreto.gb.mvp.view.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.lanreto.gb.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * The titles of a pager's tabs; tapping one shows its page.
 */
class TabTitleAdapter(magicIndicator: MagicIndicator, private val viewPager: ViewPager, private val titles: Array<String>) :
    CommonNavigatorAdapter() {

    override fun getCount(): Int = titles.size

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = SimplePagerTitleView(context)
        titleView.text = titles[index]
        // A title is text_999 when it is not selected and app_orange when it is;
        // SimplePagerTitleView switches between the two colors.
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.text_999))
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.app_orange))
        // A tap only moves the pager, so index i of titles must match page i of the pager's
        // adapter.
        titleView.setOnClickListener { viewPager.currentItem = index }
        return titleView
    }
}
