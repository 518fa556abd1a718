/*
 * Creates a CountryMapper and resolves its LinkMapper from the Koin scope. Under dataModule's
 * factory binding, that LinkMapper is a new instance on every resolution.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.LinkMapper
import horizon.radio.orange.com.data.mapper.countries.CountryMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CountryMapperDefinition : (Scope, DefinitionParameters) -> CountryMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = CountryMapper(
        linkMapper = scope.get<LinkMapper>()
    )
}
