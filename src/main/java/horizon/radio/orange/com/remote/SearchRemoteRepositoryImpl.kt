/*
 * Implements the remote search source by forwarding each query to SearchService or
 * SearchSuggestionsService and mapping the response to a data-layer entity. Every call adds the
 * same fixed filter values, so callers supply only the search text and, for full searches, paging.
 */
package horizon.radio.orange.com.remote

import horizon.radio.orange.com.data.model.podcasts.PodcastsEntity
import horizon.radio.orange.com.data.model.radio.RadiosEntity
import horizon.radio.orange.com.data.model.search.SearchSuggestionsEntity
import horizon.radio.orange.com.data.repository.search.SearchRemoteRepository
import horizon.radio.orange.com.remote.mapper.podcasts.PodcastsResponseModelMapper
import horizon.radio.orange.com.remote.mapper.search.PodcastsSuggestionsModelMapper
import horizon.radio.orange.com.remote.mapper.search.RadiosSuggestionsModelMapper
import horizon.radio.orange.com.remote.mapper.search.radio.RadioStationResultResponseModelMapper
import horizon.radio.orange.com.remote.service.SearchService
import horizon.radio.orange.com.remote.service.SearchSuggestionsService

import io.reactivex.Observable

class SearchRemoteRepositoryImpl(
    private val radiosMapper: RadioStationResultResponseModelMapper,
    private val podcastsMapper: PodcastsResponseModelMapper,
    private val radiosSuggestionsModelMapper: RadiosSuggestionsModelMapper,
    private val podcastsSuggestionsModelMapper: PodcastsSuggestionsModelMapper,
    private val searchService: SearchService,
    private val searchSuggestionsService: SearchSuggestionsService
) : SearchRemoteRepository {

    /**
     * "radios", "mobile", true, "0,600" and "date" are always sent unchanged, and only the search
     * text and paging come from the caller; unlike the radio-station calls, no adaptExceptionError
     * step is chained, so service errors pass through untouched.
     */
    override fun searchForRadios(searchSlug: String, pageNumber: Int, itemsNumber: Int): Observable<RadiosEntity> {
        return searchService
            .searchForRadios(searchSlug, "radios", "mobile", true, "0,600", pageNumber, itemsNumber, "date")
            .map(radiosMapper::mapFromModel)
    }

    /**
     * This call is identical to searchForRadios except for the "podcasts" value and the podcasts
     * mapper.
     */
    override fun searchForPodcasts(searchSlug: String, pageNumber: Int, itemsNumber: Int): Observable<PodcastsEntity> {
        return searchService
            .searchForPodcasts(searchSlug, "podcasts", "mobile", true, "0,600", pageNumber, itemsNumber, "date")
            .map(podcastsMapper::mapFromModel)
    }

    /**
     * Both suggestion methods send the same request with "mobile" and "audience" fixed.
     */
    override fun getRadiosSearchSuggestions(searchSlug: String): Observable<SearchSuggestionsEntity> {
        return searchSuggestionsService
            .getSearchSuggestions(searchSlug, "mobile", "audience")
            .map(radiosSuggestionsModelMapper::mapFromModel)
    }

    override fun getPodcastsSearchSuggestions(searchSlug: String): Observable<SearchSuggestionsEntity> {
        // The request matches getRadiosSearchSuggestions exactly, so only
        // podcastsSuggestionsModelMapper decides which suggestions end up in the entity.
        return searchSuggestionsService
            .getSearchSuggestions(searchSlug, "mobile", "audience")
            .map(podcastsSuggestionsModelMapper::mapFromModel)
    }
}
