/*
 * Pager adapter that is filled one fragment at a time, with each page title stored at the same
 * index as its fragment. Positions follow insertion order.
 */
package com.orange.radio.horizon.search.adapter.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

open class DynamicFragmentPagerAdapter : FragmentPagerAdapter {

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<CharSequence>()

    /**
     * With this behaviour flag, only the visible page reaches the resumed state.
     */
    constructor(fragmentManager: FragmentManager) : super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)

    fun addFragment(fragment: Fragment, title: CharSequence = "") {
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItem(position: Int) = fragments[position]

    override fun getPageTitle(position: Int) = titles[position]

    override fun getCount() = fragments.size
}
