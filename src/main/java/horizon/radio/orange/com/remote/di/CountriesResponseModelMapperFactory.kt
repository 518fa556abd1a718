/*
 * Builds a CountriesResponseModelMapper for Koin by resolving the country and status mappers from
 * the calling scope and passing them to its constructor. Each call of invoke creates a new
 * instance.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import horizon.radio.orange.com.remote.mapper.countries.CountriesResponseModelMapper
import horizon.radio.orange.com.remote.mapper.countries.CountryModelMapper

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CountriesResponseModelMapperFactory : Lambda<CountriesResponseModelMapper>(2), Function2<Scope, DefinitionParameters, CountriesResponseModelMapper> {
    /**
     * The DefinitionParameters argument is ignored. Both dependencies come from the unqualified
     * definitions in the scope, so if either one is missing, resolution fails here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CountriesResponseModelMapper {
        val countryModelMapper = scope.get<CountryModelMapper>(CountryModelMapper::class, null, null)
        val statusModelMapper = scope.get<StatusModelMapper>(StatusModelMapper::class, null, null)
        return CountriesResponseModelMapper(countryModelMapper, statusModelMapper)
    }
}
