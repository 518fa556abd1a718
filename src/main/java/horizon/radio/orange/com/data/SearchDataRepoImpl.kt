/*
 * Implements SearchRepository by asking the factory for a data store on every call and converting
 * each emitted result to a domain model with the matching mapper. Radio and podcast searches
 * forward the slug, page and limit unchanged, while both suggestion lookups share one suggestions
 * mapper. Nothing is cached here, so which store answers depends on what the factory returns at
 * call time.
 */
package horizon.radio.orange.com.data

import horizon.radio.orange.com.data.mapper.podcasts.PodcastsMapper
import horizon.radio.orange.com.data.mapper.radios.RadiosMapper
import horizon.radio.orange.com.data.mapper.search.SearchSuggestionsMapper
import horizon.radio.orange.com.data.store.search.SearchDataStoreFactory
import horizon.radio.orange.com.domain.model.podcasts.Podcasts
import horizon.radio.orange.com.domain.model.radio.Radios
import horizon.radio.orange.com.domain.model.search.SearchSuggestions
import horizon.radio.orange.com.domain.repository.SearchRepository
import io.reactivex.Observable

class SearchDataRepoImpl(
        private val dataStoreFactory: SearchDataStoreFactory,
        private val radiosMapper: RadiosMapper,
        private val podcastsMapper: PodcastsMapper,
        private val searchSuggestionsMapper: SearchSuggestionsMapper) : SearchRepository {

    /**
     * The store is picked when this method runs, not on subscription; a mapper exception inside
     * map reaches subscribers as onError instead of being thrown here.
     */
    override fun searchForRadios(searchSlug: String, page: Int, limit: Int): Observable<Radios> {
        return dataStoreFactory.getDataStore().searchForRadios(searchSlug, page, limit)
                .map { radiosMapper.mapToDomain(it) }
    }

    override fun searchForPodcasts(searchSlug: String, page: Int, limit: Int): Observable<Podcasts> {
        return dataStoreFactory.getDataStore().searchForPodcasts(searchSlug, page, limit)
                .map { podcastsMapper.mapToDomain(it) }
    }

    /**
     * Radio and podcast suggestions differ only in the store call, since both map through the same
     * mapper.
     */
    override fun getRadiosSearchSuggestions(searchSlug: String): Observable<SearchSuggestions> {
        return dataStoreFactory.getDataStore().getRadiosSearchSuggestions(searchSlug)
                .map { searchSuggestionsMapper.mapToDomain(it) }
    }

    override fun getPodcastsSearchSuggestions(searchSlug: String): Observable<SearchSuggestions> {
        return dataStoreFactory.getDataStore().getPodcastsSearchSuggestions(searchSlug)
                .map { searchSuggestionsMapper.mapToDomain(it) }
    }
}
