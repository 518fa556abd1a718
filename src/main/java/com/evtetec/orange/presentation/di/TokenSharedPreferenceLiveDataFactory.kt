/*
 * Builds TokenSharedPreferenceLiveData for Koin; its single constructor argument is resolved from
 * the scope by parameter type, and definition parameters go unused.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.util.TokenSharedPreferenceLiveData
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TokenSharedPreferenceLiveDataFactory: (Scope, DefinitionParameters) -> TokenSharedPreferenceLiveData{
    override fun invoke(scope: Scope, defParameters: DefinitionParameters) = TokenSharedPreferenceLiveData(scope.get())
}
