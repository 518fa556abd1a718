/*
 * Supplies the fragments for the home screen pager, chosen by position. The count comes from the
 * constructor. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED.
 * Because this is a state pager adapter, pages can be destroyed and recreated, and getItem builds
 * a new fragment each time.
 */
package com.orange.radio.horizon.main

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.orange.radio.horizon.favorite.FavoritePage
import com.orange.radio.horizon.home.HomeFragment
import com.orange.radio.horizon.radiobrowsing.RadioPage
import com.orange.radio.horizon.subscriptions.SubscriptionPage
import com.orange.radio.horizon.ui.browsePodcast.PodcastPage

class HomePageScreenAdapter(
    private val context: Context, fragmentManager: FragmentManager,
    private val pagerCount: Int
) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Positions 0 to 4 map to fixed pages, and any other position falls back to the home page. A
     * pagerCount above 5 therefore adds extra home pages.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment.createInstance()
            1 -> RadioPage.newInstance()
            2 -> FavoritePage.newInstance()
            3 -> PodcastPage.newInstance()
            4 -> SubscriptionPage.newInstance()
            else -> HomeFragment.createInstance()
        }
    }

    override fun getCount(): Int {
        return pagerCount
    }
}
