/*
 * Creates a ContinentCountryFragmentViewModel on each invoke, resolving its four constructor
 * dependencies from the scope, while the definition parameters go unused.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.viewmodel.ContinentCountryFragmentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContinentCountryViewModelDefinition
    : Function2<Scope, DefinitionParameters, ContinentCountryFragmentViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContinentCountryFragmentViewModel {
        // Named arguments keep each resolved dependency bound to its own parameter regardless of
        // order.
        return ContinentCountryFragmentViewModel(
            getContinent = scope.get(),
            getCountries = scope.get(),
            preferencesHelper = scope.get(),
            acceptLanguage = scope.get()
        )
    }

}
