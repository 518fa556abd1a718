/*
 * Loads radio lists for a category screen, by popularity through BrowseRadiosUseCase or by recency
 * through GetMostRecentRadios, and publishes loading, success and error states into one shared
 * LiveData. Continent and country codes set by the screen take precedence, and PreferencesHelper
 * supplies them when they are unset or empty. Each fetch posts a loading state first. An inner
 * subscriber then maps the Radios result through RadiospresentationMapper and posts success, or it
 * posts the error. Both fetch kinds write to the same LiveData, so observers see whichever result
 * arrived last.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.model.radio.RadiosPresentation

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.radiostation.BrowseRadiosUseCase
import horizon.radio.orange.com.domain.interactors.radiostation.GetMostRecentRadios
import horizon.radio.orange.com.domain.model.radio.Radios

import io.reactivex.observers.DisposableObserver

class BrowseCategoryViewModel(
    private val getRadiosByBrowse: BrowseRadiosUseCase,
    private val getMostRecentRadios: GetMostRecentRadios,
    private val preferencesHelper: PreferencesHelper,
    private val selectedradiosPresentationMapper: RadiospresentationMapper
) : ViewModel() {
    /**
     * Null until setContinentCode is called; null or empty means the stored preference is used
     * instead.
     */
    private var continentCode: String? = null
    private var countryCode: String? = null
    val browseCategoryLiveData = MutableLiveData<Resource<RadiosPresentation>>()

    fun setContinentCode(continentCode: String?) {
        this.continentCode = continentCode
    }

    fun setCountryCode(countryCode: String?) {
        this.countryCode = countryCode
    }

    fun fetchBrowseRadioByPopularity(page: Int, size: Int, genreSlug: String) {
        // postValue hands the value to the main thread, so this may be called from any thread.
        browseCategoryLiveData.postValue(Resource.loading())
        getRadiosByBrowse.execute(
            BrowseRadiosSubscriber(page, size, genreSlug),
            getCurrentContinentCode()?.let { continent ->
                getCurrentCountryCode()?.let { country ->
                    BrowseRadiosUseCase.Params.forBrowsingRadios(
                        continent,
                        country,
                        page,
                        size,
                        genreSlug
                    )
                }
            })
    }

    fun getCurrentCountryCode(): String? {
        // An explicit code wins. For example, a set value of "" counts as unset, so the stored
        // country's code is returned, and that is null if no country is stored.
        return if (countryCode.isNullOrEmpty()) {
            preferencesHelper.getCountry()?.code
        } else countryCode
    }

    fun getCurrentContinentCode(): String? {
        return if (continentCode.isNullOrEmpty()) {
            preferencesHelper.getContinent()?.code
        } else continentCode
    }

    fun observeOnBrowseRadioByPopularity(
        owner: LifecycleOwner,
        observer: Observer<Resource<RadiosPresentation>>
    ) {
        browseCategoryLiveData.observe(owner, observer)
    }

    fun fetchRadioByMostRecent(page: Int, size: Int, genreSlug: String, sort: String?) {
        browseCategoryLiveData.postValue(Resource.loading())
        // Here the params are also null when sort is null, as well as when a continent or country
        // code is missing.
        getMostRecentRadios.execute(BrowseMostRecentSubscriber(), getCurrentContinentCode()?.let { continent ->
            getCurrentCountryCode()?.let { country ->
                sort?.let {
                    GetMostRecentRadios.Params.forMostRecentRadios(
                        continent, country, page, size, genreSlug, it
                    )
                }
            }
        })
    }

    /**
     * Each emitted Radios replaces the LiveData value with a mapped success; completion posts
     * nothing.
     */
    inner class BrowseRadiosSubscriber(private val page: Int, private val size: Int, private val genreSlug: String) : DisposableObserver<Radios>() {
        override fun onComplete() {
        }

        override fun onNext(t: Radios) {
            browseCategoryLiveData.postValue(Resource.success(selectedradiosPresentationMapper.mapToPresentation(t)))
        }

        override fun onError(e: Throwable) {
            browseCategoryLiveData.postValue(Resource.error(e))
        }
    }

    inner class BrowseMostRecentSubscriber : DisposableObserver<Radios>() {
        override fun onComplete() {
        }

        override fun onNext(t: Radios) {
            browseCategoryLiveData.postValue(Resource.success(selectedradiosPresentationMapper.mapToPresentation(t)))
        }

        override fun onError(e: Throwable) {
            browseCategoryLiveData.postValue(Resource.error(e))
        }
    }
}
