/*
 * Builds CountryPreferenceLiveData for Koin, resolving its two constructor dependencies from the
 * scope by type; caller-supplied parameters are ignored.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.util.CountryPreferenceLiveData
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CountryPreferenceLiveDataFactory: (Scope, DefinitionParameters) -> CountryPreferenceLiveData{

    override fun invoke(scope: Scope, defParameters: DefinitionParameters) = CountryPreferenceLiveData(scope.get(), scope.get())
}
