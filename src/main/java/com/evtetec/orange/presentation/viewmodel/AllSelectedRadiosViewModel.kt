/*
 * Loads radio station lists either for a country or as stations similar to one radio. Each mapped
 * RadiosPresentation is published through seeAllRadiosLiveData, which callers read via
 * observeOnGetAllRadios. The country comes from the settable countryCode field when it is
 * non-empty, otherwise from preferences. Both subscribers post mapped results with postValue; on
 * error they only print the stack trace, so the LiveData keeps its previous value and observers
 * receive no error state.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.radiostation.GetSelectedRadioStations
import horizon.radio.orange.com.domain.interactors.radiostation.GetSimilarRadioStation
import horizon.radio.orange.com.domain.model.radio.Radios

import io.reactivex.observers.DisposableObserver

class AllSelectedRadiosViewModel(private val getAllSelectedRadios: GetSelectedRadioStations, private val radiosAllSelectedMapper: RadiospresentationMapper
                                 ,private val getSimilarRadioStation: GetSimilarRadioStation, private val preferencesHelper: PreferencesHelper)
                                 : ViewModel() {
    private val seeAllRadiosLiveData: MutableLiveData<com.evtetec.orange.presentation.model.radio.RadiosPresentation> = MutableLiveData()
    /**
     * Optional country override; when it is null or empty, getCurrentCountrySlug falls back to the
     * stored preference.
     */
    var countryCode : String?=null
    fun getAllSelectedRadios(offset:Int,size:Int) {
        // let builds the Params only when a country slug is found; with none, null is passed to
        // execute as the parameters.
        getAllSelectedRadios.execute(GetAllSelectedRadiosSubscriber(), getCurrentCountrySlug()?.let {
            GetSelectedRadioStations.Params.forSelectedRadio(it,offset,size)
        })
    }

    /**
     * For example, countryCode "fr" returns "fr", while a null or "" countryCode returns the
     * preference country's code, which may itself be null.
     */
    private fun getCurrentCountrySlug():String?{
        var code=countryCode
        if (code.isNullOrEmpty()) {
            code = preferencesHelper.getCountry()?.code
        }
        else{
            code=countryCode

        }
        return code
    }


    inner class GetAllSelectedRadiosSubscriber : DisposableObserver<Radios>() {
        override fun onNext(t: Radios) {
            seeAllRadiosLiveData.postValue(radiosAllSelectedMapper.mapToPresentation(t))
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onComplete() {
        }

    }

    /**
     * Results go to the same LiveData as getAllSelectedRadios and replace whichever list was
     * posted last.
     */
    fun getRelatedRadioStations(radioSlug: String,offset:Int,size:Int) {
        getSimilarRadioStation.execute(GetAllRelatedRadiosSubscriber(),GetSimilarRadioStation.Params.forSimilarRadioStation(radioSlug,offset,size))
    }

    fun observeOnGetAllRadios(): LiveData<com.evtetec.orange.presentation.model.radio.RadiosPresentation> {
        return seeAllRadiosLiveData
    }

    inner class GetAllRelatedRadiosSubscriber : DisposableObserver<Radios>() {
        override fun onNext(t: Radios) {
            seeAllRadiosLiveData.postValue(radiosAllSelectedMapper.mapToPresentation(t))
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
        }

        override fun onComplete() {
        }

    }
}
