/*
 * Koin definition for SearchActivityViewModel, whose constructor takes no arguments, so nothing is
 * resolved from the scope.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.viewmodel.search.SearchActivityViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchActivityViewModelDefinition :
    Function2<Scope, DefinitionParameters, SearchActivityViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = SearchActivityViewModel()
}
