/*
 * Builds a CountriesPresentationMapper for Koin by resolving its country and status mappers from
 * the calling scope; the definition parameters are never read.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.StatusPresentationMapper
import com.evtetec.orange.presentation.mapper.countries.CountriesPresentationMapper
import com.evtetec.orange.presentation.mapper.countries.CountryPresentationMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CountriesPresentationMapperDefinition : Function2<Scope, DefinitionParameters, CountriesPresentationMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CountriesPresentationMapper {
        // Both mappers must be registered where this scope can reach them, or scope.get throws
        // when this definition runs.
        return CountriesPresentationMapper(
            countryPresentationMapper = scope.get<CountryPresentationMapper>(),
            statusPresentationMapper = scope.get<StatusPresentationMapper>()
        )
    }

}
