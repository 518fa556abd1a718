/*
 * Provides SharedPrefWrapperImpl to Koin, resolving its one dependency from the scope by type; the
 * invoke signature matches the shape of a Koin definition.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.util.SharedPrefWrapperImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SharedPrefWrapperImplFactory : (Scope, DefinitionParameters) -> SharedPrefWrapperImpl {
    override fun invoke(scope: Scope, defParameters: DefinitionParameters) = SharedPrefWrapperImpl(scope.get())
}
