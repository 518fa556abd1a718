/*
 * Remote search contract with the same four methods and signatures as SearchDataStore; suggestions
 * for radios and for podcasts both return SearchSuggestionsEntity, and full searches are paged by
 * page and limit.
 */
package horizon.radio.orange.com.data.repository.search

import horizon.radio.orange.com.data.model.podcasts.PodcastsEntity
import horizon.radio.orange.com.data.model.radio.RadiosEntity
import horizon.radio.orange.com.data.model.search.SearchSuggestionsEntity

import io.reactivex.Observable

interface SearchRemoteRepository {

    fun getRadiosSearchSuggestions(query: String):Observable<SearchSuggestionsEntity>
    fun getPodcastsSearchSuggestions(query: String):Observable<SearchSuggestionsEntity>
    fun searchForPodcasts(query: String, page: Int, limit: Int): Observable<PodcastsEntity>
    fun searchForRadios(query: String, page: Int, limit: Int): Observable<RadiosEntity>
}
