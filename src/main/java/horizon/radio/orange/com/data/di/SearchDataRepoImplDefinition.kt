/*
 * Supplies Koin with a SearchDataRepoImpl built from the search data-store factory and three
 * mappers (RadiosMapper, PodcastsMapper and SearchSuggestionsMapper), each resolved by type from
 * the calling scope, and leaves the parameters argument unused.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.SearchDataRepoImpl
import horizon.radio.orange.com.data.mapper.podcasts.PodcastsMapper
import horizon.radio.orange.com.data.mapper.radios.RadiosMapper
import horizon.radio.orange.com.data.mapper.search.SearchSuggestionsMapper
import horizon.radio.orange.com.data.store.search.SearchDataStoreFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchDataRepoImplDefinition : Function2<Scope, DefinitionParameters, SearchDataRepoImpl> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SearchDataRepoImpl {

        // Each lookup throws if its type is not registered for this scope, so all four must be
        // defined for this definition to succeed, and they are passed to the constructor
        // positionally in the order resolved.
        val searchDataStoreFactory = scope.get<SearchDataStoreFactory>()
        val radiosMapper = scope.get<RadiosMapper>()
        val podcastsMapper = scope.get<PodcastsMapper>()
        val searchSuggestionsMapper = scope.get<SearchSuggestionsMapper>()

        return SearchDataRepoImpl(
            searchDataStoreFactory,
            radiosMapper,
            podcastsMapper,
            searchSuggestionsMapper,
        )
    }
}
