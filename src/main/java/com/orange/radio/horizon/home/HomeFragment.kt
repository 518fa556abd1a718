/*
 * Builds the home screen from four carousel child fragments: selected radios, selected podcasts,
 * top radios and top podcasts, each in its own container of the home layout. When the host
 * activity is created, the fragment records its analytics title, starts watching connectivity,
 * mounts the four carousels and reports traffic stats through the view model. Each carousel is
 * created lazily on first use and then reused by this instance. On destroy, the view model is told
 * to clean up before the fragment's own teardown.
 */
package com.orange.radio.horizon.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.dorlalor.device.utils.ConnectionLiveData
import com.evtetec.orange.presentation.viewmodel.HomeFragmentViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.ConnectionBaseFragment
import com.orange.radio.horizon.carousels.TopPodcastCarouselFragment
import com.orange.radio.horizon.carousels.TopRadioCarouselFragment
import com.orange.radio.horizon.carousels.podcast.PodcastCarouselFragment
import com.orange.radio.horizon.carousels.radio.RadioCarouselFragment
import horizon.radio.orange.com.connectivity.ConnectionModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : ConnectionBaseFragment() {

    private val homeFragmentViewModel: HomeFragmentViewModel by viewModel()

    /**
     * Set from a string resource in onActivityCreated, replacing the empty default.
     */
    @Suppress("unused")
    override var titleOfCurrentFragment: String = ""

    override val title: String = "Demo Station"

    /**
     * The selected-radio and selected-podcast carousels carry the home analytics tag, while the
     * two top carousels are built without one.
     */
    private val selectedRadiosFragment : RadioCarouselFragment by lazy {
        RadioCarouselFragment.createInstanceForSelectedRadios(true, analyticsTag = getString(R.string.home_analytics))
    }
    private val selectedPodcastsFragment : PodcastCarouselFragment by lazy {
        PodcastCarouselFragment.createInstanceForSelectedPodcast(true, analyticsTag = getString(R.string.home_analytics))
    }

    private val topRadioCarouselFragment : TopRadioCarouselFragment by lazy {
        TopRadioCarouselFragment.createInstanceForTopRadioStations(true)
    }
    private val topPodcastCarouselFragment : TopPodcastCarouselFragment by lazy {
        TopPodcastCarouselFragment.createInstanceForTopPodcast(true)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        titleOfCurrentFragment = getString(R.string.home_icon_analytics)

        // Observed with this fragment as lifecycle owner, so every connected state asks the view
        // model for the country code, and disconnected states are ignored.
        ConnectionLiveData.observe(this, Observer<ConnectionModel> {
            if (it.isConnected) {
                homeFragmentViewModel.getCountryCode()
            }
        })

        // Each setup replaces the content of its own container, so the four carousels do not
        // displace one another.
        setupSelectedRadiosFragment(savedInstanceState)
        setupSelectedPodcastsFragment(savedInstanceState)
        setupTopRadiosFragment(savedInstanceState)
        setupTopPodcastsFragment(savedInstanceState)

        // Traffic stats are reported with the current context once per onActivityCreated.
        homeFragmentViewModel.trafficStatsManager.reportTrafficStats(context)
    }

    private fun setupTopRadiosFragment(savedInstanceState: Bundle?) {
        val fragment = topRadioCarouselFragment

        childFragmentManager?.let { fm ->
            fm.beginTransaction()?.let {
                // The child is tagged with its class name, so each container holds one carousel
                // findable by that tag.
                it.replace(R.id.carousel_fragment_top_radios, fragment, fragment::class.java.name)
                // commit schedules the transaction, so the child is attached asynchronously, not
                // right away.
                it.commit()
            }
        }
    }

    private fun setupSelectedRadiosFragment(savedInstanceState: Bundle?) {
        val fragment = selectedRadiosFragment

        childFragmentManager?.let { fm ->
            fm.beginTransaction()?.let {
                it.replace(R.id.carousel_fragment_selected_radios, fragment, fragment::class.java.name)
                it.commit()
            }
        }
    }

    private fun setupSelectedPodcastsFragment(savedInstanceState: Bundle?) {
        val fragment = selectedPodcastsFragment

        childFragmentManager?.let { fm ->
            fm.beginTransaction()?.let {
                it.replace(R.id.carousel_fragment_selected_podcasts, fragment, fragment::class.java.name)
                it.commit()
            }
        }
    }

    private fun setupTopPodcastsFragment(savedInstanceState: Bundle?) {
        val fragment = topPodcastCarouselFragment

        childFragmentManager?.let { fm ->
            fm.beginTransaction()?.let {
                it.replace(R.id.carousel_fragment_top_podcasts, fragment, fragment::class.java.name)
                it.commit()
            }
        }
    }

    override fun onDestroy() {
        // The view model is cleaned up before super.onDestroy runs.
        homeFragmentViewModel.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun createInstance() = HomeFragment()
    }
}
