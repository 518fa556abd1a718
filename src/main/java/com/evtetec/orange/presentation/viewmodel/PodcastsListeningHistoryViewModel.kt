/*
 * Backs the podcast listening-history screen: it loads the history list, subscribes to a podcast
 * and removes one from history. Each action runs a domain use case with an inner observer, and
 * that observer reports back through its own LiveData. Presentation models are mapped to domain
 * items before a use case runs, and domain items are mapped back when results arrive. Results
 * travel as Resource values posted with postValue, so the use cases may call back from any thread.
 * The screen registers through the observe methods and then triggers the matching action.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.SingleLiveEvent
import com.evtetec.orange.presentation.mapper.podcasts.PodcastItemPresentationMapper
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation

import horizon.radio.orange.com.domain.interactors.podcast.GetPodcastsFromHistory
import horizon.radio.orange.com.domain.interactors.podcast.RemovePodcastFromHistory
import horizon.radio.orange.com.domain.interactors.subscriptions.SubscribeToPodcastUseCase
import horizon.radio.orange.com.domain.model.podcasts.PodcastItem

import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver

class PodcastsListeningHistoryViewModel(private val getPodcastsFromHistory: GetPodcastsFromHistory,
                                        private val podcastItemPresentationMapper: PodcastItemPresentationMapper,
                                        private val subscribeToPodcastUseCase: SubscribeToPodcastUseCase,
                                        private val removePodcastFromHistory: RemovePodcastFromHistory) : ViewModel() {

    /**
     * Holds the mapped history list and is reached only through observeOnPodcastHistory. It is
     * separate from podcastLivedata below, which carries removal results.
     */
    private val podcastLiveData: MutableLiveData<Resource<List<PodcastPresentation>>> = SingleLiveEvent()
    val subscriptionLivedata: MutableLiveData<Resource<PodcastPresentation>> = SingleLiveEvent()
    /**
     * Carries the result of removePodcastFromHistory: the removed podcast on success, or the
     * error.
     */
    val podcastLivedata: MutableLiveData<Resource<PodcastPresentation>> = SingleLiveEvent()


    fun getPodcastFromHistory() {
        getPodcastsFromHistory.execute(GetPodcastHistorySubscriber())
    }

    fun observeOnPodcastHistory(owner: LifecycleOwner, observer: Observer<Resource<List<PodcastPresentation>>>) {
        podcastLiveData.observe(owner, observer)
    }

    fun observeOnSubscribeToPodcast(owner: LifecycleOwner, observer: Observer<Resource<PodcastPresentation>>) {
        subscriptionLivedata.observe(owner, observer)
    }

    /**
     * The mapped domain item only feeds the use case params. The observer keeps the original
     * presentation object, so the posted result is the same instance the caller passed in.
     */
    fun subscribeToPodcast(podcastPresentation: PodcastPresentation) {
        val item = podcastItemPresentationMapper.mapToDomain(podcastPresentation)
        subscribeToPodcastUseCase.execute(SubscribeToPodcastSubscriber(podcastPresentation), SubscribeToPodcastUseCase.Params.forPodcast(item))
    }

    fun removePodcastFromHistory(podcast: PodcastPresentation) {
        // When the podcast has no slug, the let yields null and the use case is run with null
        // params.
        removePodcastFromHistory.execute(removePodcastSubscriber(podcast), podcast.slug?.let { RemovePodcastFromHistory.Params.forRemoveFromHistory(it) })
    }

    fun ObserveOnRemoveFromHistory(owner: LifecycleOwner, observer: Observer<Resource<PodcastPresentation>>) {
        podcastLivedata.observe(owner, observer)
    }


    /**
     * isFavourite is changed on the caller's own object before posting, so anything else holding
     * that instance sees the new state too.
     */
    private inner class SubscribeToPodcastSubscriber internal constructor(
        private val podcast: PodcastPresentation
    ) :
        DisposableCompletableObserver() {

        public override fun onComplete() {
            podcast.isFavourite = true
            subscriptionLivedata.postValue(Resource.success(podcast))
        }

        public override fun onError(throwable: Throwable) {
            // A failed subscription sets isFavourite to false whatever it was before, then posts
            // the error.
            podcast.isFavourite = false
            subscriptionLivedata.postValue(Resource.error(throwable))
            throwable.printStackTrace()
        }
    }

    inner class removePodcastSubscriber(private val podcast: PodcastPresentation) :
        DisposableCompletableObserver() {
        override fun onComplete() {
            podcastLivedata.postValue(Resource.success(podcast))
        }

        override fun onError(e: Throwable) {
            podcastLivedata.postValue(Resource.error(e))
        }

    }


    /**
     * Each emission posts a freshly mapped list in place of the last one, and an empty history
     * posts success with an empty list. onComplete posts nothing.
     */
    inner class GetPodcastHistorySubscriber : DisposableObserver<List<PodcastItem>>() {
        override fun onNext(t: List<PodcastItem>) {
            val presentationList = t.map {
                podcastItemPresentationMapper.mapToPresentation(it)
            }
            podcastLiveData.postValue(Resource.success(presentationList))
        }

        override fun onComplete() {}
        override fun onError(e: Throwable) {}
    }

}
