/*
 * Supplies Koin with a PodcastsSuggestionsModelMapper, which is built with no constructor
 * arguments, so nothing is resolved from the scope.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.search.PodcastsSuggestionsModelMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PodcastsSuggestionsModelMapperDefinition :
		kotlin.jvm.functions.Function2<Scope, org.koin.core.parameter.DefinitionParameters, PodcastsSuggestionsModelMapper> {
	override fun invoke( scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): horizon.radio.orange.com.remote.mapper.search.PodcastsSuggestionsModelMapper {
	        // Each invoke returns a newly constructed mapper, since no lookup or caching happens
	        // here.
	        return horizon.radio.orange.com.remote.mapper.search.PodcastsSuggestionsModelMapper(
	        )
	    	}
}
