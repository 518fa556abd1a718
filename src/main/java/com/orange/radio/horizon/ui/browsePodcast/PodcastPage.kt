/*
 * Hosts the podcast tab as a page: it inflates the root_page container and, each time it resumes,
 * calls add with a newly created PodcastBrowsingFragment.
 */
package com.orange.radio.horizon.ui.browsePodcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.BasePageFragment

class PodcastPage : BasePageFragment() {
    /**
     * Read from ARG_PARAM1 only when arguments exist; newInstance sets none, so it stays 0 on that
     * path.
     */
    private var param1: Int = 0
    private var title: String = "Podcast"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getInt(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.root_page, container, false)
    }

    /**
     * Runs on every resume, not only the first, so add receives a fresh browsing fragment each
     * time the page returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        add(PodcastBrowsingFragment.createInstance())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_PARAM1 = "param1"

        fun newInstance() =
            PodcastPage()
    }
}
