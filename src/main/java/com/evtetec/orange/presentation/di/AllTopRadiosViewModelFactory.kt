/*
 * Builds an AllTopRadiosViewModel from three dependencies resolved by type out of the given Koin
 * scope. The object holds no state, so one instance serves every call, and each call returns a new
 * view model.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.viewmodel.AllTopRadiosViewModel

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.radiostation.GetTopRadioStationsByCountry

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AllTopRadiosViewModelFactory: Function2<Scope, DefinitionParameters, AllTopRadiosViewModel> {
    /**
     * The parameters argument is never read, so nothing passed at injection time reaches the view
     * model. If the scope has no definition for one of the three types, Koin's get throws before
     * construction.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AllTopRadiosViewModel {
        val topRadioStationsByCountry = scope.get<GetTopRadioStationsByCountry>()
        val radiosMapper = scope.get<RadiospresentationMapper>()
        val preferencesHelper = scope.get<PreferencesHelper>()
        return  AllTopRadiosViewModel(topRadioStationsByCountry , radiosMapper , preferencesHelper)
    }
}
