/*
 * Builds a RadioStationResultResponseModelMapper for Koin from a StatusModelMapper, a
 * RadioStationResultModelMapper and a PaginateModelMapper resolved out of the scope. Unlike
 * PodcastsResponseModelMapper, this constructor takes the status mapper first and the pagination
 * mapper last.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.PaginateModelMapper
import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import horizon.radio.orange.com.remote.mapper.search.radio.RadioStationResultModelMapper
import horizon.radio.orange.com.remote.mapper.search.radio.RadioStationResultResponseModelMapper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadioStationResultResponseModelMapperDefinition :
		kotlin.jvm.functions.Function2<Scope, org.koin.core.parameter.DefinitionParameters, RadioStationResultResponseModelMapper> {
	override fun invoke( scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): horizon.radio.orange.com.remote.mapper.search.radio.RadioStationResultResponseModelMapper {
	        val statusModelMapper: horizon.radio.orange.com.remote.mapper.StatusModelMapper = scope.get()
	        // The search-result item mapper must come from another registered definition, or this
	        // lookup throws.
	        val radioStationResultModelMapper: horizon.radio.orange.com.remote.mapper.search.radio.RadioStationResultModelMapper = scope.get()
	        val paginateModelMapper: horizon.radio.orange.com.remote.mapper.PaginateModelMapper = scope.get()

	        // Arguments are passed positionally in the same status, item, pagination order in
	        // which they were resolved.
	        return horizon.radio.orange.com.remote.mapper.search.radio.RadioStationResultResponseModelMapper(
	            statusModelMapper,
	            radioStationResultModelMapper,
	            paginateModelMapper
	        )
	    	}
}
