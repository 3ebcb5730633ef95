/*
 * Styles a TabLayout so the selected tab's label is 18sp bold and the others are 16sp normal. Each
 * tab first gets a plain TextView as its custom view, holding the tab's text, and tab 0 is styled
 * as selected. A listener then restyles tabs as the selection changes, by finding the TextViews
 * among the direct children of each tab's view.
 */
package com.lanreto.gb.utils

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * TabLayout 点击效果
 * 1.点击 变大
 */
fun TabLayout.decorateTabs() {
    val tabLayout = this
    var tab: TabLayout.Tab?
    val tabCount = tabLayout.tabCount
    for (i in 0 until tabCount) {
        tab = tabLayout.getTabAt(i)
        if (tab != null) {
            val tabTextView = TextView(tabLayout.context).also { tab.customView = it }
            // These are set after the view becomes the tab's custom view in the line above, since
            // attaching it is what gives it layout params.
            tabTextView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            tabTextView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            tabTextView.text = tab.text
            if (i == 0) {
                //选中状态
                tabTextView.textSize = 18f
                tabTextView.setTypeface(null, Typeface.BOLD)
            } else {
                //未选中状态
                tabTextView.textSize = 16f
            }
        }
    }
    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            // Child 0 of the TabLayout is the strip holding one view per tab, so tab.position
            // indexes this tab's view, and every direct TextView child inside it is restyled.
            val view = ((tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.position) as ViewGroup)
            val tabsChildCount = view.childCount
            for (i in 0 until tabsChildCount) {
                val tabViewChild = view.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.textSize = 18f
                    tabViewChild.setTypeface(null, Typeface.BOLD)
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            val view = ((tabLayout.getChildAt(0) as ViewGroup).getChildAt(tab.position) as ViewGroup)
            val tabsChildCount = view.childCount
            for (i in 0 until tabsChildCount) {
                val tabViewChild = view.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.textSize = 16f
                    tabViewChild.setTypeface(null, Typeface.NORMAL)
                }
            }
        }

        // Reselecting a tab leaves its style unchanged.
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    })
}
