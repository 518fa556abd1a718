/*
 * Loads a single batch of top radio stations for the country stored in preferences and publishes
 * the result to the carousel as a one-shot Resource. fetchData reads the current Resource state to
 * avoid duplicate requests, posts LOADING and passes the use case's observable to the base class's
 * addNetworkCall. An inner observer writes SUCCESS or ERROR back to the same event. A connectivity
 * change retriggers fetchData when the last state is neither LOADING nor SUCCESS, so a failed or
 * never-started load retries once the network returns.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.evtetec.orange.presentation.BaseViewModel
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.SingleLiveEvent
import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.model.radio.RadiosPresentation
import com.org.logger.RLog

import horizon.radio.orange.com.connectivity.Connectivity
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.radiostation.GetTopRadioStationsByCountry
import horizon.radio.orange.com.domain.model.radio.Radios

class TopRadioCarouselViewModel(
    private val getTopRadioStationsByCountry: GetTopRadioStationsByCountry,
    private val radiosMapper: RadiospresentationMapper,
    private val preferencesHelper: PreferencesHelper,
    private val connectivity: Connectivity
) : BaseViewModel(connectivity) {

    private val radiosLiveData: SingleLiveEvent<Resource<RadiosPresentation>> =
        SingleLiveEvent()

    fun fetchData() {
        // Returning early on SUCCESS or LOADING keeps repeated calls from stacking requests, while
        // an ERROR or an absent value lets the load run again.
        if (isLoaded() || isLoading()) {
            return
        }
        val countryCode = getCountryCode()
        // Without a stored country code nothing is posted, so observers receive no value at all.
        if (countryCode != null && countryCode.isNotEmpty()) {
            radiosLiveData.value = Resource.loading()
            getTopRadios(countryCode)
        }

    }

    private fun getTopRadios(countryCode: String) {
        val params = GetTopRadioStationsByCountry.Params.forTopRadio(countryCode, 1, 10)
        addNetworkCall(getTopRadioStationsByCountry.getObservable(params), TopRadiosObserver())
    }


    fun observeOnTopRadios(
        owner: LifecycleOwner,
        observer: Observer<Resource<RadiosPresentation>>
    ) {
        radiosLiveData.observe(owner, observer)
    }

    fun getCountryCode(): String? {
        val country = preferencesHelper.getCountry()
        return country?.code
    }

    override fun onConnectivityChanged(connected: Boolean) {
        super.onConnectivityChanged(connected)
        // Only a transition to connected matters here, and the state checks mirror fetchData's own
        // guard.
        if (connected && !isLoaded() && !isLoading()) {
            fetchData()
        }
    }


    private fun isLoading(): Boolean {
        if (radiosLiveData.getValue() != null &&
            radiosLiveData.getValue()!!.state === Resource.State.LOADING
        ) {
            return true
        }
        return false
    }

    private fun isLoaded(): Boolean {
        return if (radiosLiveData.getValue() != null && radiosLiveData.getValue()!!.state === Resource.State.SUCCESS) {
            true
        } else false
    }

    private inner class TopRadiosObserver : BaseDisposableObserver<Radios>() {
        override fun onNext(t: Radios) {
            // The domain Radios are mapped before posting, so observers only ever see
            // RadiosPresentation.
            radiosLiveData.value = Resource.success(radiosMapper.mapToPresentation(t))
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Posting ERROR rather than leaving LOADING is what lets fetchData and
            // onConnectivityChanged try again later.
            radiosLiveData.value = Resource.error(e)
            RLog.d("Carousel", "top radiosLiveData onError $e")
        }

        override fun onComplete() {}

    }

    companion object {}
}
