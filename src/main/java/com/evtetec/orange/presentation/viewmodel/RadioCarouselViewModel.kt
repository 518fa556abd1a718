/*
 * Loads a carousel of radio stations and publishes the result as a loading, success or error
 * resource through a SingleLiveEvent. fetchData chooses the source: when similarRadio is set, it
 * asks for stations similar to that radio's slug; otherwise it asks for the stations selected for
 * the current country. The country code comes from setCountryCode, or from stored preferences when
 * that code is empty. Both requests go through the base class's addNetworkCall with a
 * RadiosObserver, which maps the domain result into the same live data. The latest state also
 * guards against repeated fetches, and a lost connection is retried once connectivity returns.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.evtetec.orange.presentation.BaseViewModel
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.SingleLiveEvent
import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.model.radio.RadiosPresentation
import com.org.logger.RLog

import horizon.radio.orange.com.connectivity.Connectivity
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.radiostation.GetSelectedRadioStations
import horizon.radio.orange.com.domain.interactors.radiostation.GetSimilarRadioStation
import horizon.radio.orange.com.domain.model.radio.Radios

class RadioCarouselViewModel constructor(
    private val getSimilarRadioUseCase: GetSimilarRadioStation,
    private val getSelectedRadiosUseCase: GetSelectedRadioStations,
    private val radiosMapper: RadiospresentationMapper,
    private val preferencesHelper: PreferencesHelper,
    private val connectivity: Connectivity
) : BaseViewModel(connectivity)  {

    /**
     * isLoading and isLoaded read this state, so fetchData does nothing while a request is running
     * or after a success; a null or error state allows another attempt.
     */
    private val radiosLiveData = SingleLiveEvent<Resource<RadiosPresentation>>()
    private var countryCode: String? = null
    /**
     * Set this before fetchData; when it is non-null it replaces the country selection as the data
     * source.
     */
    var similarRadio: RadioPresentation? = null

    fun setCountryCode(countryCode: String?) {
        this.countryCode = countryCode
    }

    fun fetchData() {
        val countryCode = getCurrentCountryCode()
        if (isLoaded() || isLoading()){
            return
        }

        // With no country code from either source, the state stays null, and onConnectivityChanged
        // may try again later.
        if (!countryCode.isNullOrEmpty()) {
            // If a similar radio has an empty slug, the call returns with no request and no state
            // change, and the country list is not loaded either.
            similarRadio?.let {
                if (!it.slug.isNullOrEmpty()) radiosLiveData.value = Resource.loading()
                getSimilarRadios(it.slug)
                return
            }
            radiosLiveData.value = Resource.loading()
            getSelectedRadios(countryCode)
        }
    }

    private fun getSimilarRadios(slug:String?) {
        if (!slug.isNullOrEmpty()) {
            addNetworkCall(
                getSimilarRadioUseCase
                    .getObservable(GetSimilarRadioStation.Params.forSimilarRadioStation(slug , 1, 10)), RadiosObserver()
            )
        }
    }

    private fun getSelectedRadios(countryCode: String) {
        addNetworkCall(
            getSelectedRadiosUseCase
                .getObservable(GetSelectedRadioStations.Params.forSelectedRadio(countryCode, 1, 10)), RadiosObserver()
        )
    }

    fun observeOnRadios(owner: LifecycleOwner, observer: Observer<Resource<RadiosPresentation>>) {
        radiosLiveData.observe(owner, observer)
    }

    /**
     * An explicit code wins unless it is null or empty, so setCountryCode("") falls back to the
     * code of the country stored in preferences.
     */
    fun getCurrentCountryCode(): String? {
        return if (countryCode.isNullOrEmpty()) {
            preferencesHelper.getCountry()?.code
        } else {
            countryCode
        }
    }

    /**
     * Restarts a load that was blocked or failed once the connection comes back; a success or a
     * request still running is left alone.
     */
    override fun onConnectivityChanged(connected: Boolean) {
        super.onConnectivityChanged(connected)
        if (connected && !isLoaded() && !isLoading()) {
            fetchData()
        }
    }

    private fun isLoading(): Boolean =
        radiosLiveData.value != null && radiosLiveData.value?.state == Resource.State.LOADING

    private fun isLoaded(): Boolean =
        radiosLiveData.value != null && radiosLiveData.value?.state == Resource.State.SUCCESS

    /**
     * onError runs the base handling first and then publishes the error. onComplete changes
     * nothing, so the state stays as onNext left it.
     */
    private inner class RadiosObserver : BaseViewModel.BaseDisposableObserver<Radios>() {
        override fun onNext(t: Radios) {
            radiosLiveData.value = Resource.success(radiosMapper.mapToPresentation(t))
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            radiosLiveData.value = Resource.error(e)
            RLog.d("Carousel", "radiosLiveData onError $e")
        }

        override fun onComplete() = Unit
    }

    companion object
}
