/*
 * Pages through podcasts for a genre, country and continent, sorted by popularity or by date, and
 * posts each page to LiveData as a Resource. The setters store values that override the saved
 * preferences when non-empty. fetchData checks that both codes resolve, marks the state as
 * loading, builds Params and subscribes PodcastObserver, which maps and posts the result.
 * isLoading reads that same LiveData, so loadMore will not start a second page while one is in
 * flight.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.evtetec.orange.presentation.BaseViewModel
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.mapper.podcasts.PodcastsPresentationMapper
import com.evtetec.orange.presentation.model.genre.GenrePresentation
import com.evtetec.orange.presentation.model.podcasts.PodcastsPresentation

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.di.GlobalConstants
import horizon.radio.orange.com.domain.interactors.podcast.BrowsePodcastsUseCase
import horizon.radio.orange.com.domain.interactors.podcast.BrowsePodcastsUseCase.Params
import horizon.radio.orange.com.domain.model.podcasts.Podcasts

import io.reactivex.observers.DisposableObserver

class MostPopularPodcastViewModel(
    private val preferencesHelper: PreferencesHelper,
    private val browsePodcastsUseCase: BrowsePodcastsUseCase,
    private val podcastsPresentationMapper: PodcastsPresentationMapper
) : BaseViewModel() {

    /**
     * These three values and isMostPopular are read only when a fetch builds its Params, so they
     * must be set before fetchData.
     */
    private var loadedGenre: GenrePresentation? = null
    private var countryCode: String? = null
    private var continentCode: String? = null
    private val podcastsLiveData: MutableLiveData<Resource<PodcastsPresentation?>?> =
        MutableLiveData()
    private var isMostPopular = true

    fun setLoadedGenre(loadedGenre: GenrePresentation?) {
        this.loadedGenre = loadedGenre
    }

    fun setCountryCode(countryCode: String?) {
        this.countryCode = countryCode
    }

    fun setContinentCode(continentCode: String?) {
        this.continentCode = continentCode
    }

    fun setMostPopular(isMostPopular: Boolean) {
        this.isMostPopular = isMostPopular
    }

    fun observeOnPodcasts(
        owner: LifecycleOwner,
        observer: Observer<Resource<PodcastsPresentation?>?>
    ) {
        podcastsLiveData.observe(owner, observer)
    }

    /**
     * A missing country ends the call silently, while a missing continent posts an error.
     */
    fun fetchData(offset: Int, limit: Int) {
        val countryCode = currentCountryCode
        if (countryCode.isNullOrEmpty()) {
            return
        }
        if (currentContinentCode == null) {
            podcastsLiveData.value = Resource.error(IllegalStateException("No continent code set or saved"))
            return
        }
        // setValue updates the state at once, unlike postValue, so isLoading is true before the
        // request goes out; it must run on the main thread.
        podcastsLiveData.value = Resource.loading()
        val params = createParamsForPodcast(offset, limit)
        // The subscription is handed to addDisposable rather than held here.
        addDisposable(browsePodcastsUseCase.getObservable(params).subscribeWith(PodcastObserver()))
    }

    /**
     * A non-empty override wins, and null or "" falls back to the saved country, so after
     * setCountryCode("") the saved code is used.
     */
    val currentCountryCode: String?
        get() = if (countryCode.isNullOrEmpty()) {
            preferencesHelper.getCountry()?.code
        } else {
            countryCode
        }

    /**
     * Resolves the same way as currentCountryCode: the stored override first, then the saved
     * continent.
     */
    val currentContinentCode: String?
        get() = if (continentCode.isNullOrEmpty()) {
            preferencesHelper.getContinent()?.code
        } else {
            continentCode
        }

    /**
     * A null or empty genre slug becomes "all", and sorting is by popularity or by "date". Both
     * codes must resolve, set or saved, or the !! throws; fetchData checks both before calling this.
     */
    fun createParamsForPodcast(offset: Int, limit: Int): Params {
        val slug =
            if (loadedGenre?.slug.isNullOrEmpty()) "all" else loadedGenre?.slug!! //genre can be null
        val popularOption = if (isMostPopular) GlobalConstants.API_SORT_MOST_POPULAR else "date"
        return Params.forPodcast(
            slug,
            offset,
            limit,
            popularOption,
            currentCountryCode!!,
            currentContinentCode!!
        )
    }

    /**
     * While the last state is LOADING the call is dropped, so a second scroll during a fetch does
     * not request the same page twice.
     */
    fun loadMore(offset: Int, limit: Int) {
        if (isLoading) {
            return
        }
        fetchData(offset, limit)
    }

    /**
     * Both results are posted, which is what moves the state off LOADING and lets loadMore fetch
     * again.
     */
    private inner class PodcastObserver : DisposableObserver<Podcasts>() {
        override fun onNext(podcasts: Podcasts) {
            val pData = podcastsPresentationMapper.mapToPresentation(podcasts)
            podcastsLiveData.postValue(Resource.success(pData))
        }

        override fun onError(e: Throwable) {
            podcastsLiveData.postValue(Resource.error(e))
        }

        override fun onComplete() {}
    }

    /**
     * Compares by reference with the LOADING constant, so it is true only while the latest value
     * is the loading state.
     */
    val isLoading: Boolean
        get() = podcastsLiveData.value?.state === Resource.State.LOADING

}
