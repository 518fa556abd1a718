/*
 * Declares paged searches and search suggestions, each in a radio and a podcast variant; searches
 * take a filter with page and page size, suggestions a single key string.
 */
package horizon.radio.orange.com.domain.repository

import horizon.radio.orange.com.domain.model.podcasts.Podcasts
import horizon.radio.orange.com.domain.model.radio.Radios
import horizon.radio.orange.com.domain.model.search.SearchSuggestions
import io.reactivex.Observable

interface SearchRepository {
     fun searchForRadios(filter:String,page:Int,pageSize:Int):Observable<Radios>
     fun searchForPodcasts(filter:String,page:Int,pageSize:Int):Observable<Podcasts>
     fun getRadiosSearchSuggestions(key:String):Observable<SearchSuggestions>
     fun getPodcastsSearchSuggestions(key:String): Observable<SearchSuggestions>
}
