/*
 * Builds a map from each sub-genre of the chosen podcast genre to that sub-genre's most popular
 * podcasts, published as a single Resource stream. fetchData resolves the country and continent
 * codes and requests the sub-genres. SubGenresObserver seeds the map with an empty success for
 * each sub-genre, publishes it, then starts one podcast request per entry. Each PodcastsObserver
 * updates its own entry in that same map and republishes it. The outer Resource therefore stays
 * success, while each entry carries its own success or error.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.evtetec.orange.presentation.BaseViewModel
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.SingleLiveEvent
import com.evtetec.orange.presentation.mapper.GenrePresentationMapper
import com.evtetec.orange.presentation.mapper.podcasts.PodcastsPresentationMapper
import com.evtetec.orange.presentation.model.genre.GenrePresentation
import com.evtetec.orange.presentation.model.genre.ResultPresentation
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.genres.GetSubGenresPodcastUseCase
import horizon.radio.orange.com.domain.interactors.podcast.BrowsePodcastsUseCase
import horizon.radio.orange.com.domain.model.genre.GenreDetails
import horizon.radio.orange.com.domain.model.podcasts.Podcasts

import io.reactivex.observers.DisposableObserver

class PodcastSubGenresViewModel(
        private val subGenresPodcastUseCase: GetSubGenresPodcastUseCase,
        private val browsePodcastsUseCase: BrowsePodcastsUseCase,
        private val genrePresentationMapper: GenrePresentationMapper,
        private val podcastsMapper: PodcastsPresentationMapper,
        private val preferencesHelper: PreferencesHelper
) : BaseViewModel() {

    var countryCode: String? = null
    var continentCode: String? = null
    var genre: ResultPresentation? = null
    /**
     * The outer Resource tracks the sub-genre request; each inner Resource tracks one sub-genre's
     * podcast request.
     */
    private val radiosGenresTypesLiveData = SingleLiveEvent<Resource<HashMap<GenrePresentation, Resource<List<PodcastPresentation>>>>>()

    fun observeOnPodcasts(owner: LifecycleOwner, observer: Observer<Resource<HashMap<GenrePresentation, Resource<List<PodcastPresentation>>>>>) {
        radiosGenresTypesLiveData.observe(owner, observer)
    }

    fun fetchData() {
        val currentCountryCode = getCurrentCountryCode()
        // A missing country or continent code returns without publishing anything.
        if (!currentCountryCode.isNullOrEmpty()) {
            val currentContinentCode = getCurrentContinentCode()
            if (!currentContinentCode.isNullOrEmpty()) {
                if (genre?.slug.isNullOrEmpty()) {
                    // A missing genre slug publishes an error and no sub-genre request is made.
                    radiosGenresTypesLiveData.value = Resource.error()
                    return
                }
                // The slug check above guarantees params is non-null here.
                val params = genre?.slug?.let { GetSubGenresPodcastUseCase.Params.forGenrePodcast(it) }
                val observer = subGenresPodcastUseCase.getObservable(params)
                        .subscribeWith(SubGenresObserver())
                addDisposable(observer)
            }
        }
    }

    private fun startFetchPodcasts(values: Map<GenrePresentation, Resource<List<PodcastPresentation>>>) {
        // Only the keys are used; the seeded values are ignored.
        for ((key, _) in values) {
            fetchPodcastForGenre(key)
        }
    }

    private fun fetchPodcastForGenre(genre: GenrePresentation) {
        // A sub-genre without a slug keeps its empty success entry and gets no request.
        val slug = genre.slug ?: return
        // fetchData starts this chain only after both codes resolved non-empty. They are read
        // again here, from the fields or from preferences.
        val countryCode = getCurrentCountryCode()!!
        val continentCode = getCurrentContinentCode()!!
        // Page 1 of ten podcasts for this sub-genre, filtered by country and continent.
        val params = BrowsePodcastsUseCase.Params.forGenreMostPopular(slug, 1, PEER_PAGE, countryCode, continentCode)
        val observer = browsePodcastsUseCase.getObservable(params).subscribeWith(PodcastsObserver(genre))
        addDisposable(observer)
    }

    fun getCurrentCountryCode(): String? {
        // A null or empty field falls back to preferences. For example, countryCode "" with a
        // stored country returns the stored code.
        return if (countryCode.isNullOrEmpty()) preferencesHelper.getCountry()?.code else countryCode
    }

    fun getCurrentContinentCode(): String? {
        return if (continentCode.isNullOrEmpty()) preferencesHelper.getContinent()?.code else continentCode
    }

    private inner class PodcastsObserver(private val genre: GenrePresentation) : DisposableObserver<Podcasts>() {
        override fun onComplete() {}
        override fun onNext(podcasts: Podcasts) {
            val mappedPodcastPresentation = podcastsMapper.mapToPresentation(podcasts)
            // This is the map instance published by SubGenresObserver. It is changed in place and
            // republished, so each reply keeps the entries written by earlier replies.
            val genreToResultMap: HashMap<GenrePresentation, Resource<List<PodcastPresentation>>> = radiosGenresTypesLiveData.value?.values!!
            // An empty or missing result becomes an error entry. This separates a sub-genre with
            // no podcasts from one whose reply has not arrived yet, which still holds the empty
            // success.
            if (mappedPodcastPresentation.result.isNullOrEmpty()) {
                genreToResultMap[genre] = Resource.error(Exception())
            } else {
                genreToResultMap[genre] = Resource.success(mappedPodcastPresentation.result)
            }
            radiosGenresTypesLiveData.value = Resource.success(genreToResultMap)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            val genreToResultMap: HashMap<GenrePresentation, Resource<List<PodcastPresentation>>> = radiosGenresTypesLiveData.value?.values!!
            genreToResultMap[genre] = Resource.error(e)
            // Only this sub-genre's entry becomes an error; the outer state stays success.
            radiosGenresTypesLiveData.value = Resource.success(genreToResultMap)
        }
    }

    private inner class SubGenresObserver : DisposableObserver<GenreDetails>() {
        override fun onComplete() {}
        override fun onNext(genreDetails: GenreDetails) {
            // With no sub-genres, an empty successful map is published and no podcast requests
            // start.
            if (genreDetails.result?.children.isNullOrEmpty()) {
                radiosGenresTypesLiveData.value = Resource.success(HashMap())
                return
            }

            // Every sub-genre starts with an empty list until its podcasts arrive
            val genreToResultMap: HashMap<GenrePresentation, Resource<List<PodcastPresentation>>> = HashMap()
            // Sub-genres that map to equal GenrePresentation keys collapse into one entry and get
            // one request.
            for (genre in genreDetails.result?.children!!) {
                val mappedGenre: GenrePresentation = genrePresentationMapper.mapToPresentation(genre)!!
                genreToResultMap[mappedGenre] = Resource.success(emptyList())
            }

            // This must be published before the requests start, because each PodcastsObserver
            // reads the map from the stream's current value.
            radiosGenresTypesLiveData.value = Resource.success(genreToResultMap)
            startFetchPodcasts(genreToResultMap)
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            // A failed sub-genre request turns the whole stream into an error, and no podcast
            // requests start.
            radiosGenresTypesLiveData.value = Resource.error(e)
        }
    }

    companion object {
        private const val PEER_PAGE: Int = 10
    }
}
