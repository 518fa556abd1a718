/*
 * Builds a ContinentPresentationMapper around a LinkPresentationMapper taken from the Koin scope,
 * and ignores any definition parameters.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.LinkPresentationMapper
import com.evtetec.orange.presentation.mapper.continent.ContinentPresentationMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContinentPresentationMapperFactory: Function2<Scope, DefinitionParameters, ContinentPresentationMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContinentPresentationMapper {
        // Whether each new continent mapper gets its own link mapper or shares one depends on how
        // LinkPresentationMapper is registered in the scope.
        val linkMapper = scope.get<LinkPresentationMapper>()
       return ContinentPresentationMapper(linkMapper)
    }

}
