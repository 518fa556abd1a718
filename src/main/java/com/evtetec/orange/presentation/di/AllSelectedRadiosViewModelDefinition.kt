/*
 * Builds an AllSelectedRadiosViewModel from four collaborators resolved in the given Koin scope,
 * ignoring the definition parameters.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.viewmodel.AllSelectedRadiosViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AllSelectedRadiosViewModelDefinition
    : Function2<Scope, DefinitionParameters, AllSelectedRadiosViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AllSelectedRadiosViewModel {
        // Each scope.get() infers its type from the constructor parameter it fills, and resolution
        // fails if that type has no definition.
        return AllSelectedRadiosViewModel(getAllSelectedRadios = scope.get(),
                radiosAllSelectedMapper = scope.get(),
                getSimilarRadioStation = scope.get(),
                preferencesHelper = scope.get())

    }

}
