/*
 * Loads the top podcasts for the country stored in preferences and exposes the result as a
 * Resource stream for a carousel. fetchData reads the current LiveData state to avoid duplicate
 * loads, sets LOADING, and hands the use case observable to BaseViewModel.addNetworkCall with
 * TopPodcastObserver. That observer's callbacks write SUCCESS or ERROR back to the LiveData.
 * onConnectivityChanged runs the fetch again when the connection returns and nothing is loaded or
 * in flight.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.evtetec.orange.presentation.BaseViewModel
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.SingleLiveEvent
import com.evtetec.orange.presentation.mapper.podcasts.PodcastsPresentationMapper
import com.evtetec.orange.presentation.model.podcasts.PodcastsPresentation
import com.org.logger.RLog

import horizon.radio.orange.com.connectivity.Connectivity
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.podcast.GetTopPodcastUseCase
import horizon.radio.orange.com.domain.model.podcasts.Podcasts

class TopPodcastCarouselViewModel(private val getTopPodcastUseCase: GetTopPodcastUseCase,
                                  private val podcastsMapper: PodcastsPresentationMapper, private val preferencesHelper: PreferencesHelper, private val connectivity: Connectivity) : BaseViewModel(connectivity) {
    private val podcastLiveData  = SingleLiveEvent<Resource<PodcastsPresentation>>()

    fun fetchData() {
        // An ERROR state counts as neither loaded nor loading, so a call after a failure fetches
        // again.
        if (isLoaded() || isLoading())
            return
        // If the country or its code is null or empty, nothing is emitted and the state stays as
        // it was.
        getCountryCode()?.let { topCode ->
            if (topCode.isNotEmpty()) {
                podcastLiveData.value = Resource.loading()
                getTopPodcast(topCode)
            }
        }
    }
    private fun getTopPodcast(countryCode: String) {
        // The stored country code is sent with the fixed arguments 1 and 10.
        val countryParams = GetTopPodcastUseCase.Params.forTopPodcast(countryCode, 1,10)
        addNetworkCall(getTopPodcastUseCase.getObservable(countryParams) ,
                TopPodcastObserver())
    }

    fun observeOnTopPodcasts(owner: LifecycleOwner, observer: Observer<Resource<PodcastsPresentation>>) {
        podcastLiveData.observe(owner, observer)
    }


    fun getCountryCode() =preferencesHelper.getCountry()?.code

    override fun onConnectivityChanged(isConnected: Boolean) {
        super.onConnectivityChanged(isConnected)
        if (isConnected && !isLoaded() && !isLoading()) {
            fetchData()
        }
    }


    /**
     * A null value, meaning nothing has been fetched yet, counts as not loading.
     */
    private fun isLoading() =podcastLiveData.value?.let {
        it.state == Resource.State.LOADING
    } ?: false

    private fun isLoaded() =podcastLiveData.value?.let {
        it.state == Resource.State.SUCCESS
    } ?: false

    private inner class TopPodcastObserver : BaseViewModel.BaseDisposableObserver<Podcasts>() {
        override fun onNext(podcast: Podcasts) {
            podcastLiveData.value = Resource.success(podcastsMapper.mapToPresentation(podcast))
        }

        override fun onComplete() {
        }

        override fun onError(e: Throwable) {
            super.onError(e)
                // Storing ERROR rather than leaving LOADING lets a later fetchData or reconnection
                // retry.
                podcastLiveData.value = Resource.error(e)
            RLog.e("Carousel", "top podcastsLiveData onError $e")
        }
    }


    companion object {
    }
}
