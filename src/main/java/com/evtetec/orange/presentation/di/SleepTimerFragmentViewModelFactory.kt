/*
 * Builds SleepTimerFragmentViewModel for Koin, passing the one dependency its constructor needs as
 * resolved from the current scope by type.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.viewmodel.SleepTimerFragmentViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SleepTimerFragmentViewModelFactory: (Scope, DefinitionParameters) -> SleepTimerFragmentViewModel{
    override fun invoke(scope: Scope, defParameters: DefinitionParameters) = SleepTimerFragmentViewModel(scope.get())
}
