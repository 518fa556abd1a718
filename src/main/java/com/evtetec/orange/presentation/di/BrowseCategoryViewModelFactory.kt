/*
 * Builds a BrowseCategoryViewModel by resolving its four dependencies from the Koin scope directly
 * inside the constructor call. The object keeps no state, and each call yields a new view model.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.viewmodel.BrowseCategoryViewModel

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.radiostation.BrowseRadiosUseCase
import horizon.radio.orange.com.domain.interactors.radiostation.GetMostRecentRadios

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BrowseCategoryViewModelFactory : Function2<Scope, DefinitionParameters, BrowseCategoryViewModel> {
    /**
     * Kotlin evaluates the arguments left to right, so a missing definition fails at the first
     * unresolved type. The argument order must match the constructor's parameters, and
     * DefinitionParameters goes unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BrowseCategoryViewModel  =
        BrowseCategoryViewModel(
            scope.get<BrowseRadiosUseCase>(),
            scope.get<GetMostRecentRadios>(),
            scope.get<PreferencesHelper>(),
            scope.get<RadiospresentationMapper>(),
        )
}
