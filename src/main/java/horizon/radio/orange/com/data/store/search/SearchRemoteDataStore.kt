/*
 * Implements the search contract by forwarding each query, with the same search slug, page and
 * page size, to the injected SearchRemoteRepository and returning its Observable unchanged. Radio
 * and podcast searches share one signature but emit different entity types. The two suggestion
 * methods both emit SearchSuggestionsEntity, so calling the wrong one still compiles.
 */
package horizon.radio.orange.com.data.store.search

import horizon.radio.orange.com.data.model.podcasts.PodcastsEntity
import horizon.radio.orange.com.data.model.radio.RadiosEntity
import horizon.radio.orange.com.data.model.search.SearchSuggestionsEntity
import horizon.radio.orange.com.data.repository.search.SearchDataStore
import horizon.radio.orange.com.data.repository.search.SearchRemoteRepository

import io.reactivex.Observable

class SearchRemoteDataStore constructor(private val searchRemoteRepository: SearchRemoteRepository) :
    SearchDataStore {
    override fun searchForRadios(
        searchSlug: String,
        page: Int,
        pageSize: Int
    ): Observable<RadiosEntity> {
        return searchRemoteRepository.searchForRadios(searchSlug, page, pageSize)
    }

    override fun searchForPodcasts(
        searchSlug: String,
        page: Int,
        pageSize: Int
    ): Observable<PodcastsEntity> {
        return searchRemoteRepository.searchForPodcasts(searchSlug, page, pageSize)
    }

    /**
     * Suggestions take no paging arguments, unlike the two searches above.
     */
    override fun getRadiosSearchSuggestions(searchSlug: String): Observable<SearchSuggestionsEntity> {
        return searchRemoteRepository.getRadiosSearchSuggestions(searchSlug)
    }

    override fun getPodcastsSearchSuggestions(searchSlug: String): Observable<SearchSuggestionsEntity> {
        return searchRemoteRepository.getPodcastsSearchSuggestions(searchSlug)
    }
}
