/*
 * Shows the top podcasts in a PodcastsViewAllLayout carousel driven by
 * TopPodcastCarouselViewModel. onActivityCreated sets everything up in order: the loading flag
 * from the arguments, then the title and view-all listener, then a fetch request, then observers
 * for results and connectivity bound to the view lifecycle. Loading and error states refresh the
 * carousel, and success hands it the result list. The view-all button opens SeeAllTopActivity and
 * logs an analytics event.
 */
package com.orange.radio.horizon.carousels

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.dorlalor.device.analytics.AnalyticsProvider
import com.dorlalor.device.utils.ConnectionLiveData
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.podcasts.PodcastsPresentation
import com.evtetec.orange.presentation.viewmodel.TopPodcastCarouselViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.carousels.podcast.PodcastsViewAllLayout
import com.orange.radio.horizon.homeseeall.SeeAllTopActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class TopPodcastCarouselFragment : Fragment() {

    /**
     * Koin's viewModel delegate creates this lazily on first access, scoped to this fragment.
     */
    private val topPodcastCarouselViewModel by viewModel<TopPodcastCarouselViewModel>()

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_top_podcast_carousel, viewGroup, false)

    /**
     * Setup runs here, not in onCreateView, because each step finds the carousel through
     * requireView(), which throws until onCreateView has returned the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewType()
        initView()
        fetchData(savedInstanceState)
        initObserver()
        initConnectivityObserver()
    }

    /**
     * Each connectivity change goes to both the view model and the carousel. Observing with
     * viewLifecycleOwner limits delivery to while the view exists.
     */
    private fun initConnectivityObserver() {
        ConnectionLiveData.observe(viewLifecycleOwner, Observer { connectionModel ->
            topPodcastCarouselViewModel.onConnectivityChanged(connectionModel.isConnected)
            requireView().findViewById<PodcastsViewAllLayout>(R.id.carouselTopPodcast).setConnected(connectionModel.isConnected)
        })
    }

    /**
     * Forwards each top podcasts update to onTopPodcastRetrieved
     */
    private fun initObserver() = topPodcastCarouselViewModel.observeOnTopPodcasts(viewLifecycleOwner, Observer(::onTopPodcastRetrieved))

    /**
     * A null resource is ignored. LOADING and ERROR only refresh the carousel. SUCCESS calls
     * setItems only when data and its result are both non-null.
     */
    private fun onTopPodcastRetrieved(podcastPresentation: Resource<PodcastsPresentation>?) {
        podcastPresentation?.run {
            val (data, responseType) = this
            when (responseType) {
                Resource.State.LOADING -> {
                    requireView().findViewById<PodcastsViewAllLayout>(R.id.carouselTopPodcast).refreshView()
                }
                Resource.State.SUCCESS -> {
                    data?.result?.apply {
                        requireView().findViewById<PodcastsViewAllLayout>(R.id.carouselTopPodcast).setItems(this)
                    }
                }
                Resource.State.ERROR -> {
                    requireView().findViewById<PodcastsViewAllLayout>(R.id.carouselTopPodcast).refreshView()
                }
                else -> {}
            }
        }
    }

    /**
     * Results do not come back from this call; they reach the carousel through the observer
     * registered in initObserver.
     */
    private fun fetchData(savedInstanceState: Bundle?) {
        topPodcastCarouselViewModel.fetchData()
    }

    /**
     * CarouselTopPodcast :
     *   - title = top podcast title
     *   - listener for click
     */
    private fun initView() {
        requireView().findViewById<PodcastsViewAllLayout>(R.id.carouselTopPodcast).run {
            setTitle(getString(R.string.top_podcast))
            setOnViewAllClickListener { onViewAllClicked() }
        }
    }

    /**
     * open see all activity (all top podcasts)
     * and log the view all event
     */
    private fun onViewAllClicked() {
        val intent = Intent(activity, SeeAllTopActivity::class.java)
        // The "podcast" extra uses its own key as its value. The title extra is the carousel's
        // current title, set in initView.
        intent.putExtra("podcast", "podcast")
        intent.putExtra("title", requireView().findViewById<PodcastsViewAllLayout>(R.id.carouselTopPodcast).getTitle())
        startActivity(intent)

        // append returns the same builder, so label stays one instance. With hypothetical strings
        // Home and TopPodcast, the final label is Home_TopPodcast_View all.
        var label = StringBuilder(resources.getString(R.string.home_analytics) + "_")
        label = label.append(getString(R.string.top_podcast_analytics) + "_")
        label = label.append("View all")

        AnalyticsProvider.logEvent(
            "View all",
            getString(R.string.top_podcast_analytics),
            label.toString()
        )
    }

    /**
     * showLoading is assigned only when the key is present; otherwise the layout keeps its own
     * default.
     */
    private fun initViewType() {
        // arguments are expected to be set by createInstanceForTopPodcast
        if (arguments?.containsKey("show_loading_arg")!!)
            requireView().findViewById<PodcastsViewAllLayout>(R.id.carouselTopPodcast).showLoading = arguments?.getBoolean("show_loading_arg", false)!!
    }

    companion object {
        /**
         * Provides a new instance of {@link TopPodcastCarouselFragment}
         */
        fun createInstanceForTopPodcast(showLoading: Boolean): TopPodcastCarouselFragment {
            val topPodCastsCarouselFragment = TopPodcastCarouselFragment()
            // The flag travels in the arguments bundle, which Android restores on recreation, so
            // initViewType can read it back.
            val args = Bundle()
            args.apply {
                putBoolean("show_loading_arg", showLoading)
            }
            topPodCastsCarouselFragment.arguments = args
            return topPodCastsCarouselFragment
        }
    }
}
