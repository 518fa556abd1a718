/*
 * Builds an AlarmLiveData for Koin, pulling its single constructor dependency from the resolving
 * scope by type.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.util.AlarmLiveData
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AlarmLiveDataFactory: (Scope, DefinitionParameters) -> AlarmLiveData{
    override fun invoke(scope: Scope, defParameters: DefinitionParameters) = AlarmLiveData(scope.get())
}
