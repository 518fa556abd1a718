/*
 * Backs a continent and country selection screen. It requests continents and countries through two
 * use cases, publishes each result as a Resource in LiveData, and saves the chosen continent,
 * country, language and first-start status in preferences. The fragment calls
 * getContinentExecution and, for a chosen continent code, getCountriesExecution or
 * getFACountriesExecution, then observes the matching LiveData. The two country paths run the same
 * use case but post to separate LiveData, so each observer sees only the responses of its own
 * request path.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.SingleLiveEvent

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.continent.GetContinent
import horizon.radio.orange.com.domain.interactors.country.GetCountries
import horizon.radio.orange.com.domain.model.continent.Continent
import horizon.radio.orange.com.domain.model.continent.Continents
import horizon.radio.orange.com.domain.model.country.Countries
import horizon.radio.orange.com.domain.model.country.Country
import horizon.radio.orange.com.remote.network.tokengenerator.AcceptLanguage

import io.reactivex.observers.DisposableObserver

class ContinentCountryFragmentViewModel(private val getContinent: GetContinent,
                                        private val getCountries: GetCountries,
                                        private val preferencesHelper: PreferencesHelper,
                                        private val acceptLanguage: AcceptLanguage) : ViewModel() {

    /**
     * Continents go through a SingleLiveEvent, while both country lists use plain MutableLiveData,
     * which keeps the last value and hands it to each new observer.
     */
    private val continentListLiveData = SingleLiveEvent<Resource<Continents>>()
    private val countriesListLiveData = MutableLiveData<Resource<Countries>>()
    private val FAcountriesListLiveData = MutableLiveData<Resource<Countries>>()


    fun getCountry(): Country? {
        return preferencesHelper.getCountry()
    }

    fun getContinent(): Continent? {
        return preferencesHelper.getContinent()
    }

    fun saveContinent(continent: Continent?) {
        preferencesHelper.saveContinent(continent)
    }

    fun saveCountry(currentCountry: Country?) {
        preferencesHelper.saveCountry(currentCountry)
    }

    fun getContinentExecution() {
        getContinent.execute(ContinentSubscriber())
    }

    /**
     * A null or empty code sends no request and posts nothing, leaving any earlier list in place.
     * The null check above means code!! cannot throw.
     */
    fun getCountriesExecution(code: String?) {
        if (!code.isNullOrEmpty())
            getCountries.execute(CountriesSubscriber(),
                    GetCountries.Params(code!!))
    }

    fun getCountriesList(): LiveData<Resource<Countries>> {
        return countriesListLiveData
    }

    fun getContinentsObserver(): LiveData<Resource<Continents>> {
        return continentListLiveData
    }

    /**
     * Same guard and use case as getCountriesExecution, but results go only to
     * FAcountriesListLiveData.
     */
    fun getFACountriesExecution(code: String?) {
        if (!code.isNullOrEmpty())
            getCountries.execute(FACountriesSubscriber(), GetCountries.Params(code!!))
    }

    fun getFACountriesList(): LiveData<Resource<Countries>> {
        return FAcountriesListLiveData
    }

    /**
     * Stores the locale in preferences and also sets it right away on the injected AcceptLanguage
     * object, so both hold the same value.
     */
    fun setAcceptLanguage(locale: String) {
        preferencesHelper.setAcceptLanguage(locale)
        acceptLanguage.lang = locale
    }

    /**
     * Each emission posts success, an error posts an error state, and completion posts nothing;
     * the two country subscribers below follow the same pattern for their own LiveData.
     */
    inner class ContinentSubscriber : DisposableObserver<Continents>() {
        override fun onComplete() {

        }

        override fun onError(e: Throwable) {
            continentListLiveData.postValue(Resource.error(e))
        }

        override fun onNext(t: Continents) {
            continentListLiveData.postValue(Resource.success(t))
        }
    }

    inner class CountriesSubscriber : DisposableObserver<Countries>() {
        override fun onComplete() {

        }

        override fun onError(e: Throwable) {
            countriesListLiveData.postValue(Resource.error(e))
        }

        override fun onNext(t: Countries) {
            countriesListLiveData.postValue(Resource.success(t))
        }

    }

    inner class FACountriesSubscriber : DisposableObserver<Countries>() {
        override fun onComplete() {

        }

        override fun onError(e: Throwable) {
            FAcountriesListLiveData.postValue(Resource.error(e))
        }

        override fun onNext(t: Countries) {
            FAcountriesListLiveData.postValue(Resource.success(t))
        }

    }

    fun setFirstTimeStartStatus(status: Boolean) {
        preferencesHelper.setFirstTimeStartStatus(status)
    }

    override fun onCleared() {
        getContinent.dispose()
        getCountries.dispose()
        super.onCleared()
    }

}
