/*
 * Loads the top podcasts for the country stored in preferences and exposes the outcome as Resource
 * values on a SingleLiveEvent. getAllTopPodcast ignores calls while a Loading value is present and
 * sets Error when no country is stored. Otherwise it sets Loading and runs the use case with
 * TopPodcastObserver, whose Success or Error replaces Loading and lets the next call through.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.evtetec.orange.presentation.BaseViewModel
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.SingleLiveEvent
import com.evtetec.orange.presentation.mapper.podcasts.PodcastsPresentationMapper
import com.evtetec.orange.presentation.model.podcasts.PodcastsPresentation

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.podcast.GetTopPodcastUseCase
import horizon.radio.orange.com.domain.model.podcasts.Podcasts

import io.reactivex.observers.DisposableObserver

class AllTopPodcastsViewModel(private val getTopPodcastUseCase: GetTopPodcastUseCase,
    private val podcastsMapper: PodcastsPresentationMapper, private val preferencesHelper: PreferencesHelper):BaseViewModel() {
    private val podcastLiveData = SingleLiveEvent<Resource<PodcastsPresentation>>()

    fun getAllTopPodcast(offset:Int,size:Int) {
        val currentValue = podcastLiveData.value
        // This is an identity check on the enum state; a request already in flight ends the call
        // here, so repeated paging calls don't start duplicate loads.
        if (currentValue != null && currentValue.state === Resource.State.LOADING){
            return
        }

        val country = getCountrySlug()
        if (country == null) {
            // The error is set without making a request, so observers see a failure rather than a
            // Loading state that nothing would clear.
            podcastLiveData.value = Resource.error(IllegalStateException("Country is not set"))
            return
        }
        podcastLiveData.value = Resource.loading()
        getTopPodcastUseCase.execute(TopPodcastObserver(), GetTopPodcastUseCase.Params.forTopPodcast(country,offset,size))
    }

    private fun getCountrySlug() = preferencesHelper.getCountry()?.code

    fun observeOnSeeAllTopPodcasts(owner: LifecycleOwner, observer: Observer<Resource<PodcastsPresentation>>) {
        podcastLiveData.observe(owner, observer)
    }

    private inner class TopPodcastObserver : DisposableObserver<Podcasts>() {
        override fun onNext(t: Podcasts) {
            podcastLiveData.value = Resource.success(podcastsMapper.mapToPresentation(t))
        }

        override fun onError(e: Throwable) {
            podcastLiveData.value = Resource.error(e)
        }

        override fun onComplete() {

        }
    }
}
