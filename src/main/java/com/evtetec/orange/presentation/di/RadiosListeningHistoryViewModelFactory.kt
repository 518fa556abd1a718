/*
 * Creates RadiosListeningHistoryViewModel for Koin; all six constructor arguments are fetched from
 * the scope by parameter type, so each type must already be registered there.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.viewmodel.RadiosListeningHistoryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadiosListeningHistoryViewModelFactory:(Scope, DefinitionParameters) -> RadiosListeningHistoryViewModel{
    override fun invoke(scope: Scope, defParameters: DefinitionParameters) = RadiosListeningHistoryViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
    )
}
