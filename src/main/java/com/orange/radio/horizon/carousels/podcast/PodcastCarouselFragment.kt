/*
 * Hosts a podcast carousel view whose mode comes from factory arguments. The modes are selected
 * podcasts (optionally by country code, with loading placeholders), podcasts related to a radio,
 * and podcasts related to a podcast. onActivityCreated first copies the arguments into the view
 * model and carousel. It then picks the title, fetches only on first creation, and observes the
 * podcast resource and connectivity with the view's lifecycle. Successful results fill the
 * carousel, while loading and error refresh it. The view-all link opens the matching see-all
 * screen and logs an analytics event.
 */
package com.orange.radio.horizon.carousels.podcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.dorlalor.device.analytics.AnalyticsProvider
import com.dorlalor.device.utils.ConnectionLiveData
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.evtetec.orange.presentation.model.podcasts.PodcastsPresentation
import com.evtetec.orange.presentation.viewmodel.PodcastCarouselViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.homeseeall.SeeAllSelectedActivity
import com.orange.radio.horizon.util.SeeAll

import horizon.radio.orange.com.connectivity.ConnectionModel

import kotlinx.android.synthetic.main.fragment_carousel_podcast.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class PodcastCarouselFragment : Fragment() {

    /**
     * Supplied through Koin's viewModel delegate.
     */
    private val viewModel by viewModel<PodcastCarouselViewModel>()

    private lateinit var titleOfCurrentFragment: String
    private lateinit var analyticeKey: String
    /**
     * Holds the analytics_tag argument, which prefixes the analytics action sent on view-all
     * clicks.
     */
    private var isOpenedFromHome: String? = ""


    companion object {
        /**
         * Writes the show-loading, country-code and tag keys, but not the related keys, so the
         * view model keeps its own related values in this mode.
         */
        fun createInstanceForSelectedPodcast(showLoading: Boolean = false, countryCode: String? = null, analyticsTag: String? = null) = PodcastCarouselFragment().apply {
            arguments = Bundle().also {
                it.putBoolean("show_loading_arg", showLoading)
                it.putString("podcast_all_countries_country_code", countryCode)
                it.putString("analytics_tag", analyticsTag)
            }
        }

        /**
         * Sets only the related-radio name and tag, so the carousel keeps its default showLoading.
         */
        fun createInstanceForRelatedPodcastForRadio(radioName : String?, analyticsTag: String?) = PodcastCarouselFragment().apply {
            arguments = Bundle().also {
                it.putString("related_radio_arg", radioName)
                it.putString("analytics_tag", analyticsTag)
            }
        }

        /**
         * Passes the whole podcast as a Parcelable; its slug is later used to open the related
         * see-all screen.
         */
        fun createInstanceForRelatedPodcast(podcast: PodcastPresentation, analyticsTag: String? = null) = PodcastCarouselFragment().apply {
            arguments = Bundle().also {
                it.putParcelable("related_podcast_arg", podcast)
                it.putString("analytics_tag", analyticsTag)
            }
        }

    }

    private fun initObserver() {
        // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        viewModel.observeOnSelectedPodcasts(viewLifecycleOwner, Observer(::onPodcastRetrived))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_carousel_podcast, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before initView, because the title depends on relatedPodcast and relatedRadio
        // set here.
        initViewType()
        initView()
        fetchData(savedInstanceState)
        initObserver()
        initConnectivityObserver()
    }

    /**
     * Each factory writes only its own keys, so only those values are applied.
     * createInstanceForSelectedPodcast always writes the country code key, so countryCode can be
     * set to null.
     */
    private fun initViewType() {
        arguments?.let {
            if (it.containsKey("related_podcast_arg")) {
                viewModel.relatedPodcast = it.getParcelable("related_podcast_arg")
            }
            if (it.containsKey("related_radio_arg")) {
                viewModel.relatedRadio = it.getString("related_radio_arg")
            }
            if (it.containsKey("show_loading_arg")) {
                carouselPodcast.showLoading = it.getBoolean("show_loading_arg", false)
            }
            if (it.containsKey("podcast_all_countries_country_code")) {
                viewModel.countryCode = it.getString("podcast_all_countries_country_code")
            }
            if (it.containsKey("analytics_tag")) {
                isOpenedFromHome = it.getString("analytics_tag")
            }
        }
    }

    private fun initConnectivityObserver() {
        ConnectionLiveData.observe(viewLifecycleOwner, Observer<ConnectionModel> {
            // Both the view model and the carousel receive every connectivity change.
            viewModel.onConnectivityChanged(it.isConnected)
            carouselPodcast.setConnected(it.isConnected)
        })
    }

    private fun onPodcastRetrived(resPodcasts : Resource<PodcastsPresentation>?) {
        resPodcasts?.let { res ->
          when (res.state) {
                Resource.State.LOADING -> {
                    // LOADING and ERROR are handled the same way: the carousel is only refreshed
                    // and its items are left in place.
                    carouselPodcast.refreshView()
                }
                Resource.State.SUCCESS -> {
                    // A success with null values or a null result leaves the current items
                    // unchanged.
                    res.values?.result?.let {
                        carouselPodcast.setItems(it)
                    }
                }
                Resource.State.ERROR -> {
                    carouselPodcast.refreshView()
                }
                else -> {}
            }
        }
    }

    private fun fetchData(savedInstanceState: Bundle?) {
        // A saved state means the fragment is being recreated, so no new fetch is started.
        if (savedInstanceState == null) {
            viewModel.fetchData()
        }
    }

    private fun initView() {
        // The selected-podcasts title is used only when neither related value is set.
        carouselPodcast.setTitle(if(viewModel.relatedPodcast == null && viewModel.relatedRadio == null ) getString(R.string.selected_podcasts) else getString(R.string.related_podcasts))
        carouselPodcast.setOnViewAllClickListener {
            onViewAllClicked()
            }
    }

    private fun onViewAllClicked() {
            if(viewModel.relatedPodcast != null){
                // relatedPodcast takes priority over relatedRadio when both are present.
                startActivity(SeeAllSelectedActivity.getStartIntentAsPodcasts(context!!, SeeAll.TYPE.PODCAST_RELATED_PODCAST, viewModel.relatedPodcast!!.slug))
            }
            else if(viewModel.relatedRadio != null){
                startActivity(SeeAllSelectedActivity.getStartIntentAsPodcasts(context!!, SeeAll.TYPE.Radio_RELATED_PODCAST, viewModel.relatedRadio))
            }
            else{
                // Reached only when relatedRadio is null, so null is what gets passed here.
                startActivity(SeeAllSelectedActivity.getStartIntentAsPodcasts(context!!, SeeAll.TYPE.OPEN_AS_PODCASTS, viewModel.relatedRadio))
            }

                // For example, with tag "home" and the selected title, the action is "home_" plus
                // the selected-podcasts analytics string plus " View all".
                titleOfCurrentFragment = if(carouselPodcast.getTitle() == getString(R.string.selected_podcasts))    "${isOpenedFromHome}_${getString(
                    R.string.selected_podcasts_analytics)} " + "View all"
            else  "${isOpenedFromHome}_${getString(R.string.related_podcasts_analytics)} " + "View all"
            titleOfCurrentFragment?.let {
                // The label repeats the action's choice of string but without the tag prefix,
                // again decided by comparing the carousel's current title.
                analyticeKey = if(carouselPodcast.getTitle() == getString(R.string.selected_podcasts)){ resources.getString(R.string.selected_podcasts_analytics) +" "+ "View all" }
                else  getString(R.string.related_podcasts_analytics)+" "+ "View all"
                // The browsing-podcast string is the category, analyticeKey the label, and the
                // tagged title the action.
                sendToAnalytics(resources.getString(R.string.browsing_podcast_analytics), analyticeKey, it)
            }
        }
    /**
     * Forwards the three values in the order category, label, action to
     * AnalyticsProvider.logEvent.
     */
    private fun sendToAnalytics(category: String, flash: String, action: String ){
        AnalyticsProvider.logEvent(category, flash, action)
    }
}
