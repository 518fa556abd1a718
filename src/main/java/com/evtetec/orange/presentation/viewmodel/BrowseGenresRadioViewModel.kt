/*
 * Fetches radios for one genre, either within a country or across a whole continent, and exposes
 * loading, success or error states through a private LiveData that screens reach via
 * observeOnBrowseRadioByGener. The genre must be assigned and the location mode chosen before
 * fetching. fetchRadioForGenre picks the params builder from isLoadedFromCountry and passes the
 * params, with a fresh subscriber, to BrowseRadiosUseCase. loadMore skips a request while the last
 * published state is LOADING. Codes come from the setters first and from PreferencesHelper
 * otherwise.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.model.genre.GenrePresentation
import com.evtetec.orange.presentation.model.radio.RadiosPresentation

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.radiostation.BrowseRadiosUseCase
import horizon.radio.orange.com.domain.model.radio.Radios

import io.reactivex.observers.DisposableObserver

class BrowseGenresRadioViewModel(
    private val getRadiosByGenres: BrowseRadiosUseCase,
    val radiosPresentationMapper: RadiospresentationMapper,
    private val preferencesHelper: PreferencesHelper
) : ViewModel() {

    private val radiosGenresTypesLiveData = MutableLiveData<Resource<RadiosPresentation>>()
    private var continentCode: String? = null
    private var countryCode: String? = null
    /**
     * Must be assigned before fetchRadioForGenre runs, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var genre: GenrePresentation
    /**
     * True selects country-scoped params, and false selects continent-wide params.
     */
    private var isLoadedFromCountry = true

    fun setLoadedFromCountry(isLoadedFromCountry: Boolean) {
        this.isLoadedFromCountry = isLoadedFromCountry
    }

    fun setCountryCode(countryCode: String?) {
        this.countryCode = countryCode
    }

    fun setContinentCode(continentCode: String?) {
        this.continentCode = continentCode
    }

    private fun isLoading(): Boolean {
        // Reads value, which shows a postValue only after the main thread has applied it; a null
        // value (nothing published yet) counts as not loading.
        radiosGenresTypesLiveData.value?.let {
            return it.state == Resource.State.LOADING
        }
        return false
    }

    fun loadMore(page: Int, size: Int) {
        if (isLoading()) return
        fetchRadioForGenre(page, size)
    }

    fun fetchRadioForGenre(page: Int, size: Int) {
        // Loading is posted before the slug check, so with a null slug no request is made and no
        // later state follows.
        radiosGenresTypesLiveData.postValue(Resource.loading())
        genre.slug?.let {
            if (isLoadedFromCountry)
                getRadiosByGenres.execute(
                    GetRadiosByGenresSubscriber(), createBrowseRadioParamsForCountry(
                        it, page, size
                    )
                )
            else getRadiosByGenres.execute(
                GetRadiosByGenresSubscriber(), createBrowseRadioParamsForCountient(
                    it, page, size
                )
            )
        }
    }

    fun createBrowseRadioParamsForCountry(
        genre: String,
        page: Int,
        size: Int
    ): BrowseRadiosUseCase.Params {
        // The !! throws NullPointerException when neither a set code nor a stored preference
        // supplies a value.
        val continentCode = getCurrentContinentCode()!!
        val countryCode = getCurrentCountryCode()!!
        return BrowseRadiosUseCase.Params.forBrowsingRadios(
            continentCode, countryCode, page, 10, genre
        )

    }

    fun createBrowseRadioParamsForCountient(
        genre: String,
        page: Int,
        size: Int
    ): BrowseRadiosUseCase.Params {
        val continentCode = getCurrentContinentCode()!!
        return BrowseRadiosUseCase.Params.forBrowsingRadios(
            continentCode, "all", page, 10, genre
        )
    }

    fun observeOnBrowseRadioByGener(
        owner: LifecycleOwner,
        observer: Observer<Resource<RadiosPresentation>>
    ) {
        radiosGenresTypesLiveData.observe(owner, observer)
    }


    fun getCurrentCountryCode(): String? {
        return if (countryCode.isNullOrEmpty()) {
            preferencesHelper.getCountry()?.code
        } else countryCode
    }

    fun getCurrentContinentCode(): String? {
        return if (continentCode.isNullOrEmpty()) {
            preferencesHelper.getContinent()?.code
        } else continentCode
    }

    inner class GetRadiosByGenresSubscriber : DisposableObserver<Radios>() {
        override fun onComplete() {}

        override fun onNext(t: Radios) {
            radiosGenresTypesLiveData.postValue(
                Resource.success
                (radiosPresentationMapper.mapToPresentation
                    (t))
            )
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            // Unlike the success path, the error is set synchronously, which LiveData allows only
            // on the main thread.
            radiosGenresTypesLiveData.value = Resource.error(e)
        }
    }
}
