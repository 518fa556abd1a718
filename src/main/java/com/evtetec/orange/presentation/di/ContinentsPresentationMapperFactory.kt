/*
 * Supplies ContinentsPresentationMapper to Koin as a definition function, resolving both
 * constructor arguments from the scope; a missing registration for either type fails when the
 * mapper is requested.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.continent.ContinentsPresentationMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContinentsPresentationMapperFactory:(Scope, DefinitionParameters) -> ContinentsPresentationMapper{
    override fun invoke(scope: Scope, defParameters: DefinitionParameters) = ContinentsPresentationMapper(
            scope.get(), scope.get())
}
