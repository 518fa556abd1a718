/*
 * Builds a TopRadioCarouselViewModel from four dependencies resolved by type from the Koin scope.
 * They are the top-stations-by-country use case, the radio presentation mapper, the preferences
 * helper and a connectivity source.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.viewmodel.TopRadioCarouselViewModel

import horizon.radio.orange.com.connectivity.Connectivity
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.radiostation.GetTopRadioStationsByCountry

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TopRadioCarouselViewModelFactory: Function2<Scope, DefinitionParameters, TopRadioCarouselViewModel> {
    /**
     * Resolves the same dependencies as AllTopRadiosViewModelFactory plus Connectivity. The
     * parameters argument is unused, so nothing passed at injection time reaches the view model,
     * and each call builds a new instance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TopRadioCarouselViewModel {
        val topRadioStationsByCountry = scope.get<GetTopRadioStationsByCountry>()
        val radiosMapper = scope.get<RadiospresentationMapper>()
        val preferencesHelper = scope.get<PreferencesHelper>()
        val connectivity = scope.get<Connectivity>()
        return TopRadioCarouselViewModel(topRadioStationsByCountry, radiosMapper, preferencesHelper, connectivity)
    }

}
