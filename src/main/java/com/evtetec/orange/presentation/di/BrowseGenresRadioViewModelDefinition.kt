/*
 * Builds BrowseGenresRadioViewModel for Koin, resolving its use case, mapper and preferences
 * helper from the scope by type, and each invoke makes a new instance.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.viewmodel.BrowseGenresRadioViewModel
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.radiostation.BrowseRadiosUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BrowseGenresRadioViewModelDefinition :
    Function2<Scope, DefinitionParameters, BrowseGenresRadioViewModel> {
    /**
     * The gets run left to right, so the first type with no definition in scope stops
     * construction.
     */
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ) =
        BrowseGenresRadioViewModel(p1.get<BrowseRadiosUseCase>(), p1.get<RadiospresentationMapper>(), p1.get<PreferencesHelper>())
}
