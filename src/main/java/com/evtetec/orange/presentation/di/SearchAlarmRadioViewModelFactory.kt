/*
 * Builds SearchAlarmRadioViewModel for Koin, filling both constructor parameters from the scope by
 * type and ignoring any definition parameters passed in.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.viewmodel.SearchAlarmRadioViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchAlarmRadioViewModelFactory:(Scope, DefinitionParameters) ->SearchAlarmRadioViewModel {
    override fun invoke(scope: Scope, defParameters: DefinitionParameters) =
            SearchAlarmRadioViewModel(scope.get(), scope.get())
}
