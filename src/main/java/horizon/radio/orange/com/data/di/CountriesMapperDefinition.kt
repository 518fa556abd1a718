/*
 * Produces a CountriesMapper for Koin from a CountryMapper and a StatusMapper taken from the
 * scope.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.mapper.countries.CountriesMapper
import horizon.radio.orange.com.data.mapper.countries.CountryMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CountriesMapperDefinition : (Scope, DefinitionParameters) -> CountriesMapper {
    /**
     * Named arguments keep this wiring correct even if CountriesMapper reorders its constructor
     * parameters.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = CountriesMapper(
        countryMapper = scope.get<CountryMapper>(),
        statusMapper = scope.get<StatusMapper>()
    )
}
