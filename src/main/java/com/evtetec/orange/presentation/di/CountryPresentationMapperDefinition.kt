/*
 * Koin definition for CountryPresentationMapper, whose only dependency, LinkPresentationMapper, is
 * taken from the scope, so LinkPresentationMapper must be defined where this scope can reach it.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.LinkPresentationMapper
import com.evtetec.orange.presentation.mapper.countries.CountryPresentationMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CountryPresentationMapperDefinition :
    Function2<Scope, DefinitionParameters, CountryPresentationMapper> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = CountryPresentationMapper(scope.get<LinkPresentationMapper>())
}
