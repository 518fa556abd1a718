/*
 * Drives radio browsing by genre: it loads genre types and pages of stations for the current
 * country. When a country page reports few stations, it also loads the same page for the whole
 * continent. Country and continent codes and names come from the public fields when they are set
 * and non-empty, otherwise from the saved preferences. Each request posts Resource.loading, runs a
 * use case with an inner DisposableObserver, and that observer posts the mapped success or the
 * error. The continent LiveData is fed only as a side effect of a country result, and
 * showingAllCountries records which of the two the screen is showing.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.SingleLiveEvent
import com.evtetec.orange.presentation.mapper.genre.GenresPresentationMapper
import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.model.genre.GenresPresentation
import com.evtetec.orange.presentation.model.radio.RadiosPresentation

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.genres.GetRadiosGenresType
import horizon.radio.orange.com.domain.interactors.radiostation.BrowseRadiosUseCase
import horizon.radio.orange.com.domain.interactors.radiostation.GetSongsCurrentlyPlaying
import horizon.radio.orange.com.domain.model.genre.Genres
import horizon.radio.orange.com.domain.model.radio.Radios

import io.reactivex.observers.DisposableObserver

class RadioBrowsingViewModel(private val getSongsCurrentlyPlaying: GetSongsCurrentlyPlaying,
                             private val selectedradiosPresentationMapper: RadiospresentationMapper,
                             private val preferencesHelper: PreferencesHelper,
                             private val getRadiosGenresType: GetRadiosGenresType,
                             private val genresPresentationMapper: GenresPresentationMapper,
                             private val getRadiosByBrowse: BrowseRadiosUseCase) : ViewModel() {


    private val currentlySongsLiveData: SingleLiveEvent<Resource<RadiosPresentation>> = SingleLiveEvent()
    private val genreTypesLiveData: MutableLiveData<Resource<GenresPresentation>> = MutableLiveData()
    private val browseCountryStationLiveData: MutableLiveData<Resource<RadiosPresentation>> = MutableLiveData()
    private val browseContinentStationLiveData: MutableLiveData<Resource<RadiosPresentation>> = MutableLiveData()

    /**
     * These are overrides set by the screen; a null or empty value makes the getCurrent methods
     * fall back to the preferences.
     */
    var countryName: String? = null
    var countryCode: String? = null
    var continentName: String? = null
    var continentCode: String? = null
    val isLoadedFromCountry : Boolean = true
    /**
     * True after the last country page had 15 or fewer stations, meaning continent results were
     * requested; it is read through getUpdatedCountryCode.
     */
    private var showingAllCountries: Boolean = false



    fun getCurrentCountryCode(): String? {
        return if (countryCode.isNullOrEmpty()) preferencesHelper.getCountry()?.code else countryCode
    }

    fun getCurrentContinentCode(): String? {
        return if (continentCode.isNullOrEmpty()) preferencesHelper.getContinent()?.code else continentCode
    }

    fun fetchGenreRadioTypes() {
        // Loading is posted before the request starts, so observers see it even if the use case
        // answers at once.
        genreTypesLiveData.postValue(Resource.loading())
        getRadiosGenresType.execute(GenreRadioTypesSubscriber())
    }

    fun ObserveGenreRadioTypes(owner: LifecycleOwner, observer: Observer<Resource<GenresPresentation>>) {
        genreTypesLiveData.observe(owner, observer)
    }

    fun fetchBrowseRadioStations(page: Int, size: Int, genreSlug: String) {
        // Without a country code from either source, nothing is posted and no request starts, so
        // observers keep their previous state.
        if (getCurrentCountryCode().isNullOrEmpty()) return
        browseCountryStationLiveData.postValue(Resource.loading())
        // Params are built as continent code, country code, page, size, genre. If no continent
        // code is known they are null, yet the request still runs.
        getRadiosByBrowse.execute(BrowseRadiosSubscriber(page, size, genreSlug)
            , getCurrentContinentCode()?.let { getCurrentCountryCode()?.let { it1 -> BrowseRadiosUseCase.Params.forBrowsingRadios(it, it1, page, size, genreSlug) } })
    }


    fun UpdateCountryCode(fromCountry : Boolean)
    {
        // Calling this with false makes getUpdatedCountryCode report "all" until it is called
        // with true. countryCode itself is kept, so later fetches still browse the country.
        showingAllCountries = !fromCountry

    }
    fun getUpdatedCountryCode() : String? {
        // Example: after a 10-station country page this returns "all". After a 40-station page it
        // returns the current country code, taken from preferences when countryCode is empty.
        return if (showingAllCountries) "all" else getCurrentCountryCode()
    }
    fun observeOnBrowseRadiosInCountry(owner: LifecycleOwner, observer: Observer<Resource<RadiosPresentation>>) {
        browseCountryStationLiveData.observe(owner, observer)
    }

    private fun getRadiosByBrowseContinent(page: Int, size: Int, genreSlug: String) {
        browseContinentStationLiveData.postValue(Resource.loading())
        // Uses the same use case as the country browse, but with "all" in the country slot so the
        // continent is searched as a whole. Params are null when no continent code is known.
        getRadiosByBrowse.execute(BrowseRadiosContientSubscriber()
            , getCurrentContinentCode()?.let { BrowseRadiosUseCase.Params.forBrowsingRadios(it, "all", page, size, genreSlug) })
    }

    fun observeOnBrowseRadioStationContient(owner: LifecycleOwner, observer: Observer<Resource<RadiosPresentation>>) {
        browseContinentStationLiveData.observe(owner, observer)
    }

    inner class BrowseRadiosSubscriber(private val page: Int,
                                       private val size: Int,
                                       private val genreSlug: String) : DisposableObserver<Radios>() {
        /**
         * setValue, unlike the other updates here, delivers at once and must run on the main
         * thread, so this relies on the use case emitting there. It also means the country result
         * reaches observers before the continent request starts.
         */
        override fun onNext(radios: Radios) {
            val radiosPresentation = selectedradiosPresentationMapper.mapToPresentation(radios)
            browseCountryStationLiveData.setValue(Resource.success(radiosPresentation))
            // Few stations in the country: also browse the whole continent
            if(radiosPresentation.totalCount <= 15){
                // Boundary: a totalCount of 15 takes this branch and 16 does not. For example, 8
                // stations set showingAllCountries and request the same page, size and genre
                // across the continent.
                UpdateCountryCode(false)
                getRadiosByBrowseContinent(page, size, genreSlug)
            }
            else
                UpdateCountryCode(true)
        }

        override fun onError(e: Throwable) {
            // Only country errors land here; a continent failure goes to
            // BrowseRadiosContientSubscriber and its own LiveData.
            browseCountryStationLiveData.postValue(Resource.error(e))
        }

        override fun onComplete() {

        }
    }

    inner class BrowseRadiosContientSubscriber : DisposableObserver<Radios>() {
        override fun onNext(radios: Radios) {
            // Continent results are posted without touching showingAllCountries, so that flag
            // reflects only the last country page.
            browseContinentStationLiveData.postValue(Resource.success(selectedradiosPresentationMapper.mapToPresentation(radios)))
        }

        override fun onError(e: Throwable) {
            browseContinentStationLiveData.postValue(Resource.error(e))
        }

        override fun onComplete() {}
    }

    inner class GenreRadioTypesSubscriber : DisposableObserver<Genres>() {
        override fun onNext(genres: Genres) {
            // Each Genres emission is mapped and posted as a success, replacing the loading state
            // set by fetchGenreRadioTypes.
            genreTypesLiveData.postValue(Resource.success(genresPresentationMapper.mapToPresentation(genres)))
        }

        override fun onError(e: Throwable) {
            genreTypesLiveData.postValue(Resource.error(e))
        }

        override fun onComplete() {}
    }

    fun getCurrentCountryName(): String? {
        // Names follow the same rule as the codes: the field first, then the preferences when it
        // is null or empty, and null if neither is set.
        return if (countryName.isNullOrEmpty()) preferencesHelper.getCountry()?.name else countryName
    }

    fun getCurrentContinentName(): String? {
        return if (continentName.isNullOrEmpty()) preferencesHelper.getContinent()?.name else continentName
    }
}
