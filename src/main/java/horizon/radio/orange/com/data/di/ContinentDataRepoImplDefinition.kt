/*
 * Builds a ContinentDataRepoImpl for Koin. It first resolves the continent data store factory, the
 * continents mapper and the countries mapper from the scope that Koin passes to invoke, then hands
 * all three to the repository's constructor.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.ContinentDataRepoImpl
import horizon.radio.orange.com.data.mapper.continent.ContinentsMapper
import horizon.radio.orange.com.data.mapper.countries.CountriesMapper
import horizon.radio.orange.com.data.store.ContinentDataStoreFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContinentDataRepoImplDefinition : Function2<Scope, DefinitionParameters, ContinentDataRepoImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContinentDataRepoImpl {
        val factory = scope.get<ContinentDataStoreFactory>()
        val continentsMapper = scope.get<ContinentsMapper>()
        val countriesMapper = scope.get<CountriesMapper>()
        // The arguments are named, so each mapper stays bound to its own constructor parameter
        // even if that constructor reorders its parameters. If a type has no registered
        // definition, scope.get throws before this line runs.
        return ContinentDataRepoImpl(
            continentDataStoreFactory = factory,
            continentMapper = continentsMapper,
            countriesMapper = countriesMapper
        )
    }
}
