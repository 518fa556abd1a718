/*
 * Holds the use cases and mappers for the home screen's selected radios and podcasts, plus a
 * traffic stats manager. It gives the saved country code on request. The owner must call onDestroy
 * to dispose both use cases.
 */
package com.evtetec.orange.presentation.viewmodel

import androidx.lifecycle.ViewModel

import com.dorlalor.device.traffic.TrafficStatsManager
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.SingleLiveEvent
import com.evtetec.orange.presentation.mapper.podcasts.PodcastsPresentationMapper
import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.model.podcasts.PodcastsPresentation
import com.evtetec.orange.presentation.model.radio.RadiosPresentation

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.podcast.GetSelectedPodcastUseCase
import horizon.radio.orange.com.domain.interactors.radiostation.GetSelectedRadioStations

class HomeFragmentViewModel(
    private val getSelectedRadios: GetSelectedRadioStations,
    private val getSelectedPodcastUseCase: GetSelectedPodcastUseCase,
    private val podcastsPresentationMapper: PodcastsPresentationMapper,
    private val selectedradiosPresentationMapper: RadiospresentationMapper,
    private val preferencesHelper: PreferencesHelper,
    trafficStatsManager: TrafficStatsManager,

) : ViewModel() {

    private val selectedRadiosLiveData = SingleLiveEvent<Resource<RadiosPresentation?>>()
    private val selectedPodcastLiveData = SingleLiveEvent<Resource<PodcastsPresentation?>>()

    /**
     * Public to read, but only this class can replace it.
     */
    var trafficStatsManager = trafficStatsManager
        private set

    /**
     * Disposes both use cases together, so no pending work keeps the view model alive after the
     * screen goes.
     */
    fun onDestroy() {
        getSelectedRadios.dispose()
        getSelectedPodcastUseCase.dispose()
    }

    fun getCountryCode(): String? {
        // Null when no country is saved or the saved country has no code.
        return preferencesHelper.getCountry()?.code
    }
}
