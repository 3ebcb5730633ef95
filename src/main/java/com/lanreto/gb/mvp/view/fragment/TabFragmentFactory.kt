/*
 * Every position, whatever its value, yields HomeInfoFragment.newInstance(position), and that
 * fragment decides what the page shows.
 */
package com.lanreto.gb.mvp.view.fragment

import androidx.fragment.app.Fragment

/**
 * The home page's tab pages, by position: home, new cars, new energy, complaints, videos.
 */
object TabFragmentFactory {
    fun create(position: Int): Fragment = HomeInfoFragment.newInstance(position)
}
