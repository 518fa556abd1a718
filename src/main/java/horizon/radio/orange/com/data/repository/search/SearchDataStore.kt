/*
 * Declares search over radios and podcasts: suggestion lookups for a query string that return
 * SearchSuggestionsEntity, and full searches paged by page and limit that return PodcastsEntity or
 * RadiosEntity.
 */
package horizon.radio.orange.com.data.repository.search

import horizon.radio.orange.com.data.model.podcasts.PodcastsEntity
import horizon.radio.orange.com.data.model.radio.RadiosEntity
import horizon.radio.orange.com.data.model.search.SearchSuggestionsEntity

import io.reactivex.Observable

interface SearchDataStore {

    fun getRadiosSearchSuggestions(query: String):Observable<SearchSuggestionsEntity>
    fun getPodcastsSearchSuggestions(query: String):Observable<SearchSuggestionsEntity>
    fun searchForPodcasts(query: String, page: Int, limit: Int): Observable<PodcastsEntity>
    fun searchForRadios(query: String, page: Int, limit: Int): Observable<RadiosEntity>

}
