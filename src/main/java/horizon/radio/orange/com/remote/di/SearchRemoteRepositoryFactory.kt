/*
 * Wires SearchRemoteRepositoryImpl with six dependencies resolved from the current Koin scope:
 * four model mappers followed by the two Retrofit services, SearchService and
 * SearchSuggestionsService, which come from the service factories in this package.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.SearchRemoteRepositoryImpl
import horizon.radio.orange.com.remote.mapper.podcasts.PodcastsResponseModelMapper
import horizon.radio.orange.com.remote.mapper.search.PodcastsSuggestionsModelMapper
import horizon.radio.orange.com.remote.mapper.search.RadiosSuggestionsModelMapper
import horizon.radio.orange.com.remote.mapper.search.radio.RadioStationResultResponseModelMapper
import horizon.radio.orange.com.remote.service.SearchService
import horizon.radio.orange.com.remote.service.SearchSuggestionsService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchRemoteRepositoryFactory : Function2<Scope, DefinitionParameters, SearchRemoteRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchRemoteRepositoryImpl =
        SearchRemoteRepositoryImpl(
            scope.get<RadioStationResultResponseModelMapper>(),
            scope.get<PodcastsResponseModelMapper>(),
            scope.get<RadiosSuggestionsModelMapper>(),
            scope.get<PodcastsSuggestionsModelMapper>(),
            scope.get<SearchService>(),
            scope.get<SearchSuggestionsService>()
        )

}
