/*
 * Supplies a new GenrePresentationMapper to Koin; the mapper takes no dependencies, so the scope
 * and the parameters go unused.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.GenrePresentationMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GenrePresentationMapperDefinition : Function2<Scope, DefinitionParameters, GenrePresentationMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GenrePresentationMapper {
        return GenrePresentationMapper()
    }

}
