/*
 * Builds FavouritesSongsViewModel for Koin from one runtime parameter plus six scope-resolved
 * dependencies.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.viewmodel.FavouritesSongsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FavouritesSongsViewModelFactory:(Scope, DefinitionParameters) -> FavouritesSongsViewModel{
    /**
     * The first argument comes from the parameters passed at injection time, not the scope, so
     * callers must supply it; the other six are looked up by type.
     */
    override fun invoke(scope: Scope, defParameters: DefinitionParameters) = FavouritesSongsViewModel(
            defParameters.component1(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get())
}
