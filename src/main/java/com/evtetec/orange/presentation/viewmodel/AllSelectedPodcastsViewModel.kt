/*
 * Loads podcast lists for a screen from three sources: selected podcasts by country, podcasts
 * related to a radio, and podcasts similar to another podcast. Every outcome is published through
 * the single podcastsLiveData. Each loader first sets Loading synchronously, then hands a request
 * to its use case with an inner DisposableObserver. That observer maps the domain Podcasts to
 * PodcastsPresentation and posts Success, or posts Error. Because all three share one LiveData,
 * both observe methods receive whichever loader's result was posted last.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.mapper.podcasts.PodcastsPresentationMapper
import com.evtetec.orange.presentation.model.podcasts.PodcastsPresentation

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.podcast.GetRadioRelatedPodcast
import horizon.radio.orange.com.domain.interactors.podcast.GetSelectedPodcastUseCase
import horizon.radio.orange.com.domain.interactors.podcast.GetSimilarPodcastUseCase
import horizon.radio.orange.com.domain.model.podcasts.Podcasts

import io.reactivex.observers.DisposableObserver

class AllSelectedPodcastsViewModel(private val getSelectedPodcastsUseCase: GetSelectedPodcastUseCase,
                                   private val podcastsPresentationMapper: PodcastsPresentationMapper,
                                   private val getRadioRelatedPodcast: GetRadioRelatedPodcast,
                                   private val getSimilarPodcasts: GetSimilarPodcastUseCase,
                                   private val preferencesHelper: PreferencesHelper) : ViewModel() {
    /**
     * Shared by all three loaders; it holds Loading, Success with the mapped list, or Error.
     */
    val podcastsLiveData = MutableLiveData<Resource<PodcastsPresentation>>()

    fun getPodcastExecution(countryCode:String,offset:Int,size:Int) {
        // This uses setValue rather than postValue, so observers see Loading before the request
        // starts; the call therefore has to run on the main thread.
        podcastsLiveData.value = Resource.loading()
        getSelectedPodcastsUseCase.execute(GetSelectedPodcastsSubscriber(), GetSelectedPodcastUseCase.Params.forSelectedPodcast(countryCode,offset,size))
    }

    fun observeOnSelectedPodcasts(owner: LifecycleOwner, observer: Observer<Resource<PodcastsPresentation>>) {
        podcastsLiveData.observe(owner, observer)
    }

    /**
     * onComplete does nothing, so after Success the LiveData keeps that value until the next
     * loader call.
     */
    inner class GetSelectedPodcastsSubscriber : DisposableObserver<Podcasts>() {
        override fun onNext(t: Podcasts) {
            val selectedPodcastsPresentation: PodcastsPresentation = podcastsPresentationMapper.mapToPresentation(t)
            podcastsLiveData.postValue(Resource.success(selectedPodcastsPresentation))
        }

        override fun onError(e: Throwable) {
            podcastsLiveData.postValue(Resource.error(e))
        }

        override fun onComplete() {
        }
    }

    fun fetchRadioRelatedPodcasts(string: String?,offset: Int, size: Int) {
        // Loading is set before the emptiness check, so a null or empty id still replaces the
        // previous value with Loading and starts no request.
        podcastsLiveData.value = Resource.loading()
        if (string.isNullOrEmpty())
            return
        getRadioRelatedPodcast.execute(RadioRelatedPodcastSubscriber(), GetRadioRelatedPodcast.Params.forRadioRelatedPodcast(string,offset,size))
    }

    /**
     * Registers on the same podcastsLiveData as observeOnSelectedPodcasts, so this observer also
     * receives selected-podcast and similar-podcast results.
     */
    fun ObserveRadioRelatedPodcasts(owner: LifecycleOwner, observer: Observer<Resource<PodcastsPresentation>>)
    {
        podcastsLiveData.observe(owner,observer)
    }

    private inner class RadioRelatedPodcastSubscriber : DisposableObserver<Podcasts>() {
        override fun onNext(t: Podcasts) {
            podcastsLiveData.postValue(Resource.success(podcastsPresentationMapper.mapToPresentation(t)))
        }

        override fun onError(e: Throwable) {
            podcastsLiveData.postValue(Resource.error(e))
        }

        override fun onComplete() {
        }
    }

    /**
     * Returns the code of the country kept in preferences, or null when none is stored.
     */
    fun getCountryCode(): String? {
        return preferencesHelper.getCountry()?.code
    }

    fun getPodcastRelatedPodcasts(string: String?, offset: Int, size: Int) {
        podcastsLiveData.value = Resource.loading()
        if (string.isNullOrEmpty())
            return
        getSimilarPodcasts.execute(PodcastRelatedPodcastSubscriber(), GetSimilarPodcastUseCase.Params.forSimilarPodcast(string,offset,size))
    }

    private inner class PodcastRelatedPodcastSubscriber : DisposableObserver<Podcasts>() {
        override fun onNext(t: Podcasts) {
            podcastsLiveData.postValue(Resource.success(podcastsPresentationMapper.mapToPresentation(t)))
        }

        override fun onError(e: Throwable) {
            podcastsLiveData.postValue(Resource.error(e))
        }

        override fun onComplete() {
        }
    }

}
