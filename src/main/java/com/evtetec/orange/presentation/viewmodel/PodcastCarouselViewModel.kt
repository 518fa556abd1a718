/*
 * Loads one page of podcasts for a carousel and publishes the outcome as a Resource stream.
 * fetchData resolves a country code, marks the stream as loading and starts exactly one of three
 * requests. PodcastsObserver maps the reply and posts success or error to the same stream. The
 * stream's current state also guards against duplicate requests, and a regained connection calls
 * fetchData again.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.evtetec.orange.presentation.BaseViewModel
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.SingleLiveEvent
import com.evtetec.orange.presentation.mapper.podcasts.PodcastsPresentationMapper
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.evtetec.orange.presentation.model.podcasts.PodcastsPresentation
import com.org.logger.RLog

import horizon.radio.orange.com.connectivity.Connectivity
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.podcast.GetRadioRelatedPodcast
import horizon.radio.orange.com.domain.interactors.podcast.GetSelectedPodcastUseCase
import horizon.radio.orange.com.domain.interactors.podcast.GetSimilarPodcastUseCase
import horizon.radio.orange.com.domain.model.podcasts.Podcasts

class PodcastCarouselViewModel(
        private val getSimilarPodcasts: GetSimilarPodcastUseCase,
        private val getSelectedPodcastUseCase: GetSelectedPodcastUseCase,
        private val getRadioRelatedPodcast: GetRadioRelatedPodcast,
        private val podcastsMapper: PodcastsPresentationMapper,
        private val preferencesHelper: PreferencesHelper,
        connectivity: Connectivity
) : BaseViewModel(connectivity) {
    /**
     * A non-empty value set by the caller is kept; otherwise fetchData fills it from preferences
     * on first use.
     */
    var countryCode: String? = null
    var relatedPodcast: PodcastPresentation? = null
    var relatedRadio: String? = null
    private val podcastsLiveData = SingleLiveEvent<Resource<PodcastsPresentation>>()

    fun fetchData() {
        // A LOADING or SUCCESS stream makes this a no-op. An empty or ERROR stream lets the fetch
        // run again, which is what lets reconnects and later calls retry.
        if (isLoaded() || isLoading()) { return }
        if (countryCode.isNullOrEmpty()) {
            countryCode = getCurrentCountryCode()
        }
        // Without a country code nothing is published, not even loading, so the stream stays
        // empty. The code is required even on the related podcast and radio paths, which do not
        // pass it on.
        if (!countryCode.isNullOrEmpty()) {
            // Setting LOADING synchronously, before the request, makes a second fetchData return
            // early instead of starting a parallel call.
            podcastsLiveData.value = Resource.loading()

            // A related podcast takes precedence, then a related radio, then the country selection
            if (!relatedPodcast?.slug.isNullOrEmpty()) {
                getRelatedPodcasts()
            } else {
                // An empty radio counts as none, as an empty related podcast slug does.
                if (!relatedRadio.isNullOrEmpty()) {
                    getRelatedPodcastsToRadio(relatedRadio)
                } else {
                    getSelectedPodcasts(this.countryCode)
                }
            }
        }
    }

    private fun getRelatedPodcastsToRadio(relatedRadio: String?) {
        // This repeats fetchData's check, so a direct call with no radio starts no request.
        if (!relatedRadio.isNullOrEmpty()) {
            val params: GetRadioRelatedPodcast.Params = GetRadioRelatedPodcast.Params.forRadioRelatedPodcast(relatedRadio, 1, PEER_PAGE)
            addNetworkCall(getRadioRelatedPodcast.getObservable(params), PodcastsObserver())
        }
    }

    private fun getRelatedPodcasts() {
        relatedPodcast?.slug?.let {
            val params = GetSimilarPodcastUseCase.Params.forSimilarPodcast(it, 1, PEER_PAGE)
            addNetworkCall(getSimilarPodcasts.getObservable(params), PodcastsObserver())
        }
    }

    private fun getSelectedPodcasts(countryCode: String?) {
        // params is null only for a null code; fetchData always passes a non-empty one here.
        val params = countryCode?.let { GetSelectedPodcastUseCase.Params.forSelectedPodcast(it, 1, PEER_PAGE) }
        addNetworkCall(getSelectedPodcastUseCase.getObservable(params), PodcastsObserver())
    }

    fun observeOnSelectedPodcasts(owner: LifecycleOwner, observer: Observer<Resource<PodcastsPresentation>>) {
        podcastsLiveData.observe(owner, observer)
    }

    fun getCurrentCountryCode(): String? {
        return preferencesHelper.getCountry()?.code
    }

    override fun onConnectivityChanged(connected: Boolean) {
        super.onConnectivityChanged(connected)
        // fetchData checks the same guard itself, so this condition only skips the call earlier.
        if (connected && !isLoaded() && !isLoading()) {
            fetchData()
        }
    }

    private fun isLoading() : Boolean {
        // A null value, before anything is published, counts as neither loading nor loaded, so
        // fetchData may proceed.
        if (podcastsLiveData.value != null && podcastsLiveData.value?.state == Resource.State.LOADING) {
            return true
        }
        return false
    }

    private fun isLoaded() : Boolean {
        if (podcastsLiveData.value != null && podcastsLiveData.value?.state == Resource.State.SUCCESS) {
            return true
        }
        return false
    }

    private inner class PodcastsObserver : BaseDisposableObserver<Podcasts>() {
        override fun onComplete() {}
        override fun onNext(podcasts: Podcasts) {
            val mapperValue = podcastsMapper.mapToPresentation(podcasts)
            // postValue delivers on the main thread later, so until then the stream still reads
            // LOADING.
            podcastsLiveData.postValue(Resource.success(mapperValue))
        }

        override fun onError(e: Throwable) {
            // Posting the error makes isLoaded and isLoading false, so a later fetch or a
            // reconnect can retry.
            super.onError(e)
            podcastsLiveData.postValue(Resource.error(e))
            RLog.d("Carousel", "podcastsLiveData onError $e")
        }
    }

    companion object {
        /**
         * Page size for every request; page 1 is always the one requested.
         */
        private const val PEER_PAGE: Int = 10
    }
}
