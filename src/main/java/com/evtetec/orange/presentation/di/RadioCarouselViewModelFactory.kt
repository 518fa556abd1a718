/*
 * Builds a RadioCarouselViewModel from five dependencies resolved by type from the Koin scope.
 * They are two radio station use cases, the radio presentation mapper, the preferences helper and
 * a connectivity source. Definition parameters are ignored.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.viewmodel.RadioCarouselViewModel

import horizon.radio.orange.com.connectivity.Connectivity
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.radiostation.GetSelectedRadioStations
import horizon.radio.orange.com.domain.interactors.radiostation.GetSimilarRadioStation

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadioCarouselViewModelFactory: Function2<Scope, DefinitionParameters, RadioCarouselViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RadioCarouselViewModel {
        // The order of these lookups does not depend on the constructor's order. Only the argument
        // list at the return has to line up with the constructor's parameters.
        val similarRadioStation = scope.get<GetSimilarRadioStation>()
        val selectedRadioStations = scope.get<GetSelectedRadioStations>()
        val radiosMapper = scope.get<RadiospresentationMapper>()
        val preferencesHelper = scope.get<PreferencesHelper>()
        val connectivity = scope.get<Connectivity>()
       // Each invocation produces a new view model. Whether the dependencies are shared between
       // view models depends on how each type is registered in the scope.
       return  RadioCarouselViewModel(similarRadioStation, selectedRadioStations, radiosMapper, preferencesHelper, connectivity)
    }

}
