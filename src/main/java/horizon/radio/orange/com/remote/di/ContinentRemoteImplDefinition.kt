/*
 * Creates a ContinentRemoteImpl for Koin. invoke resolves a ContinentService and two response
 * mappers from the scope, then passes them to the constructor in its parameter order. Each call
 * yields a new instance.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.ContinentRemoteImpl
import horizon.radio.orange.com.remote.mapper.continent.ContinentsResponseModelMapper
import horizon.radio.orange.com.remote.mapper.countries.CountriesResponseModelMapper
import horizon.radio.orange.com.remote.service.ContinentService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContinentRemoteImplDefinition :
		kotlin.jvm.functions.Function2<Scope, org.koin.core.parameter.DefinitionParameters, ContinentRemoteImpl> {
	override fun invoke( scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): horizon.radio.orange.com.remote.ContinentRemoteImpl {
	        // scope.get() picks the definition by the declared variable type. Koin throws if none
	        // is registered, so each of these three types must have a definition reachable from
	        // this scope.
	        val continentService: horizon.radio.orange.com.remote.service.ContinentService = scope.get()
	        val continentsResponseModelMapper: horizon.radio.orange.com.remote.mapper.continent.ContinentsResponseModelMapper = scope.get()
	        val countriesResponseModelMapper: horizon.radio.orange.com.remote.mapper.countries.CountriesResponseModelMapper = scope.get()

	        return horizon.radio.orange.com.remote.ContinentRemoteImpl(
	            continentService,
	            continentsResponseModelMapper,
	            countriesResponseModelMapper
	        )
	    	}
}
