/*
 * Loads podcasts and podcast genres for the browse screen and gives each result to the UI through
 * its own LiveData, wrapped in Resource success or error states. The screen registers observers
 * with the two observe methods, may override the location through the setters, and then calls
 * fetchData. fetchData starts both requests only when a country with a code is saved in
 * preferences. Podcast loading first queries by the current country and, unless that result's
 * pagination count exceeds 15, repeats the query with country code "all". The isLoadedFromCountry
 * flag records which query produced the list and decides both the code that is sent and the
 * location name that is reported.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.SingleLiveEvent
import com.evtetec.orange.presentation.mapper.genre.GenresPresentationMapper
import com.evtetec.orange.presentation.mapper.podcasts.PodcastsPresentationMapper
import com.evtetec.orange.presentation.model.genre.GenresPresentation
import com.evtetec.orange.presentation.model.podcasts.PodcastsPresentation
import com.org.logger.RLog

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.genres.GetAllPodcastGenresUseCase
import horizon.radio.orange.com.domain.interactors.podcast.BrowsePodcastsUseCase
import horizon.radio.orange.com.domain.interactors.podcast.GetSelectedPodcastUseCase
import horizon.radio.orange.com.domain.model.genre.Genres
import horizon.radio.orange.com.domain.model.podcasts.Podcasts

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver

class BrowsePodcastViewModel(private val getSelectedPodcastUseCase: GetSelectedPodcastUseCase,
                             private val podcastsPresentationMapper: PodcastsPresentationMapper,
                             private val browsePodcastsUseCase: BrowsePodcastsUseCase,
                             private val getAllPodcastGenresUseCase: GetAllPodcastGenresUseCase,
                             private val genresMapper: GenresPresentationMapper,
                             private val preferencesHelper: PreferencesHelper) : ViewModel() {

    /**
     * Both LiveData receive values through postValue from Rx callbacks, so observers get them on
     * the main thread; if two values are posted before it runs, only the later one is delivered.
     */
    private val genresLiveData: MutableLiveData<Resource<GenresPresentation>> = SingleLiveEvent<Resource<GenresPresentation>>()
    private val allPodcastsLiveData: MutableLiveData<Resource<PodcastsPresentation>> = SingleLiveEvent<Resource<PodcastsPresentation>>()
    /**
     * True while the list comes from the country query and false after the fallback to "all". It
     * is set by getPodcastsObservable and again inside getAllPodcasts, and read by
     * getCurrentCountryCode and getcurrentLocation.
     */
    private var isLoadedFromCountry: Boolean = true
    /**
     * Location overrides from the setters. A null or empty value means the saved country or
     * continent in preferences is used instead.
     */
    private var countryName: String? = null
    private var countryCode: String? = null
    private var continentCode: String? = null
    private var continentName: String? = null

    fun setLoadedFromCountry(isLoadedFromCountry: Boolean) {
        this.isLoadedFromCountry = isLoadedFromCountry
    }

    fun setCountryCode(countryCode: String?) {
        this.countryCode = countryCode
    }

    fun setContinentCode(continentCode: String?) {
        this.continentCode = continentCode
    }

    fun setCountryName(countryName: String?) {
        this.countryName = countryName
    }

    fun setContinentName(continentName: String?) {
        this.continentName = continentName
    }

    fun observeOnBrowsePodcasts(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<PodcastsPresentation>>) {
        allPodcastsLiveData.observe(lifecycleOwner, observer)
    }

    fun observeOnPodcastsGenres(lifecycleOwner: LifecycleOwner, observer: Observer<Resource<GenresPresentation>>) {
        genresLiveData.observe(lifecycleOwner, observer)
    }

    /**
     * When no country or no country code is saved, nothing is requested and nothing is posted, so
     * observers receive no value at all.
     */
    fun fetchData() {
        val country = preferencesHelper.getCountry()
        if (country!= null && country.code != null){
            getAllPodcasts()
            getPodcastsGenres()
        }

    }

    private fun getPodcastsGenres() {

        // Each Genres emission is mapped and posted as success. An error posts an error state and
        // ends the stream, and completion posts nothing.
        val genresObserver = object : DisposableObserver<Genres>() {

            override fun onNext(genre: Genres) {
                val presentation = genresMapper.mapToPresentation(genre)
                genresLiveData.postValue(Resource.success(presentation))
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                genresLiveData.postValue(Resource.error(e))
            }

            override fun onComplete() {
            }
        }
        getAllPodcastGenresUseCase.getObservable().subscribeWith(genresObserver)
    }

    // Loads podcasts for the current country; when there are not more than 15,
    // falls back to loading podcasts for all countries.
    private fun getAllPodcasts() {
        // The first request is the country query: getPodcastsObservable sets isLoadedFromCountry
        // to true before the country code is read.
        getPodcastsObservable(true)
                .flatMap(object : Function<Podcasts, Observable<Boolean>> {
                    // Decides whether the country result is enough. A count of 20 posts this
                    // result and emits true. A count of 15 or 12, or a missing paginate or count,
                    // posts nothing and emits false.
                    override fun apply(podcasts: Podcasts): Observable<Boolean> {
                        val paginate = podcasts.paginate
                        if (paginate != null && paginate.count != null) {
                            if (paginate.count!! > 15) {
                                notifyViewForPodcasts(podcasts)
                                return Observable.just(true)
                            }
                        }
                        return Observable.just(false)
                    }
                })
                .flatMap(object : Function<Boolean, Observable<Podcasts>> {
                    // On false, a second request is made with loadFromCountry false, so
                    // getCurrentCountryCode returns "all". On true, the stream completes empty and
                    // defaultIfEmpty substitutes a new Podcasts, so the chain still reaches the
                    // completable step.
                    override fun apply(loadedFromCountry: Boolean): Observable<Podcasts> {
                        RLog.d(this@BrowsePodcastViewModel.javaClass.simpleName, "is loaded from country " + loadedFromCountry)
                        isLoadedFromCountry = loadedFromCountry
                        return if (!loadedFromCountry) {
                            getPodcastsObservable(loadedFromCountry)
                        } else {
                            Observable.empty<Podcasts>()
                        }
                    }
                })
                .defaultIfEmpty(Podcasts())
                .flatMapCompletable(object : Function<Podcasts, CompletableSource> {
                    override fun apply(podcasts: Podcasts): Completable {
                        // Only a Podcasts with a non-null result is posted, so the default from
                        // defaultIfEmpty is posted only if its result is not null.
                        if (podcasts.result != null) {
                            notifyViewForPodcasts(podcasts)
                        }
                        return Completable.complete()
                    }
                })
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {}
                    // An error from either request, or from mapping in the steps above, posts an
                    // error state; completion posts nothing.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        allPodcastsLiveData.postValue(Resource.error(e))
                    }
                })
    }

    /**
     * When either code is null, param stays null and the use case receives null.
     */
    private fun getPodcastsObservable(loadFromCountry: Boolean): Observable<Podcasts> {
        isLoadedFromCountry = loadFromCountry
        // This is read after the flag is set, so a false flag yields "all" here.
        val countryCode = getCurrentCountryCode()
        var param: BrowsePodcastsUseCase.Params? = null
        if (countryCode != null) {
            val continentCode = getCurrentContinentCode()
            if (continentCode != null) {
                param = BrowsePodcastsUseCase.Params.forAllGenresMostPopular(1, 10, countryCode, continentCode)
            }
        }
        return browsePodcastsUseCase.getObservable(param)
    }

    private fun notifyViewForPodcasts(podcasts: Podcasts) {
        val podcastPresentations = podcastsPresentationMapper.mapToPresentation(podcasts)
        allPodcastsLiveData.postValue(Resource.success(podcastPresentations))
    }

    /**
     * Returns the country name while the country query supplies the list, otherwise the continent
     * name saved in preferences; the continentName field is not read here.
     */
    fun getcurrentLocation(): String? {
        return if (isLoadedFromCountry) getCurrentCountryName() else preferencesHelper.getContinent()?.name
    }

    fun getCurrentCountryName(): String? {
        return if (countryName.isNullOrEmpty()) preferencesHelper.getCountry()?.name else this.countryName
    }

    /**
     * Returns "all" whenever isLoadedFromCountry is false, whatever country code is set or saved.
     */
    fun getCurrentCountryCode(): String? {
        if (!isLoadedFromCountry) return "all"
        return if (countryCode.isNullOrEmpty()) preferencesHelper.getCountry()?.code else this.countryCode
    }

    /**
     * Does not depend on isLoadedFromCountry, so the same continent code is sent in both the
     * country query and the fallback query.
     */
    fun getCurrentContinentCode(): String? {
        return if (continentCode.isNullOrEmpty()) preferencesHelper.getContinent()?.code else continentCode
    }

}
