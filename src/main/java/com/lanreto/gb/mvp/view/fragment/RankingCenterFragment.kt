/*
 * Hosts a ViewPager whose tab titles are drawn by a MagicIndicator set as a custom left view of
 * the QMUI top bar. Titles are read from a string array in onCreateView, and setupTabs runs in
 * onActivityCreated once the root view exists, so view lookups through findCachedView can succeed.
 * Found views are memoized by id, and the cache is emptied in onDestroyView so a recreated view
 * never gets references to the old one. The pager shows one page per title.
 */
package com.lanreto.gb.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.lanreto.gb.R
import com.lanreto.gb.mvp.presenter.CarRankingPresenter
import com.lanreto.gb.mvp.view.adapter.TabTitleAdapter
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.QMUITopBar
import java.lang.ref.WeakReference
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 汽车首页
 */
class RankingCenterFragment : BaseFragment<CarRankingPresenter>() {

    /*标题集合*/
    private lateinit var mTabTitles: Array<String>

    /**
     * Only successful lookups are stored, so an id that is not found is searched again on every
     * call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findCachedView(viewId: Int): View? {
        val cached = viewCache[viewId]
        if (cached != null) return cached

        // Look the view up in the fragment root view and cache it
        val fragmentView = view?.findViewById<View>(viewId)
        if (fragmentView != null) {
            viewCache[viewId] = fragmentView
            return fragmentView
        }
        return null
    }

    /**
     * The presenter gets only a weak reference, so it does not keep this fragment reachable.
     */
    override fun initView() {
        presenter = CarRankingPresenter(WeakReference(this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupTabs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // mTabTitles must be set here, before setupTabs and the pager adapter read it; reading the
        // lateinit field before this point throws.
        mTabTitles = resources.getStringArray(R.array.tab_home_car)
        return inflater.inflate(R.layout.fragment_car, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /*
        * 初始化导航栏
        */
    private fun setupTabs() {
        // The nullable cast lets a missing top bar pass as null, and in that case the title layout
        // is inflated without a parent.
        val topbar = findCachedView(R.id.topBar) as QMUITopBar?
        val customTitle: View =
            layoutInflater.inflate(R.layout.layout_ranking_center, topbar, false)
        val magicIndicator = customTitle.findViewById<MagicIndicator>(R.id.magicIndicator)
        val commonNavigator = CommonNavigator(activity!!)
        commonNavigator.adapter = TabTitleAdapter(magicIndicator, (findCachedView(R.id.viewPager) as ViewPager), mTabTitles)
        magicIndicator.navigator = commonNavigator
        // The indicator's layout params are overwritten to 45dp high and 180dp wide, for example
        // 135px by 540px at a density of 3.
        magicIndicator.layoutParams.height = ConvertUtils.dp2px(45f)
        magicIndicator.layoutParams.width = ConvertUtils.dp2px(180f)
        ViewPagerHelper.bind(magicIndicator, (findCachedView(R.id.viewPager) as ViewPager))

        (findCachedView(R.id.topBar) as QMUITopBar).addLeftView(customTitle, QMUIViewHelper.generateViewId())

        (findCachedView(R.id.viewPager) as ViewPager).adapter = TabPagerAdapter(childFragmentManager)

        commonNavigator.adapter = TabTitleAdapter(magicIndicator, (findCachedView(R.id.viewPager) as ViewPager), mTabTitles)
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, (findCachedView(R.id.viewPager) as ViewPager))
    }

    // 适配器
    inner class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        /**
         * Position 0 is the car list, and every other position gets a SecondTabFragment; for
         * example, with three titles, positions 1 and 2 both do.
         */
        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                CarListFragment.CarListFactory.newInstance(1)
            } else {
                SecondTabFragment.SecondTabFactory.newInstance(1)
            }
        }

        override fun getCount(): Int {
            return mTabTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTabTitles[position]
        }
    }



}
