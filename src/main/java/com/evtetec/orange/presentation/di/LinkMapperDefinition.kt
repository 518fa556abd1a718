/*
 * Provides a LinkPresentationMapper that needs no dependencies, so invoke ignores both the scope
 * and the definition parameters.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.LinkPresentationMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LinkMapperDefinition :
        Function2<Scope, DefinitionParameters, LinkPresentationMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LinkPresentationMapper {
        return LinkPresentationMapper()
    }

}
