/*
 * Builds a CountryModelMapper for Koin by resolving its only dependency, a LinkModelMapper, from
 * the scope and passing it to the constructor.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.LinkModelMapper
import horizon.radio.orange.com.remote.mapper.countries.CountryModelMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CountryModelMapperDefinition :
		kotlin.jvm.functions.Function2<Scope, org.koin.core.parameter.DefinitionParameters, CountryModelMapper> {
	override fun invoke( scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): horizon.radio.orange.com.remote.mapper.countries.CountryModelMapper {
	        // The declared type drives Koin's lookup. With no LinkModelMapper definition, this
	        // call throws and no mapper is built.
	        val linkModelMapper: horizon.radio.orange.com.remote.mapper.LinkModelMapper = scope.get()

	        return horizon.radio.orange.com.remote.mapper.countries.CountryModelMapper(
	            linkModelMapper
	        )
	    	}
}
