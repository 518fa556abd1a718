/*
 * Contract for fetching one podcast show's stream, keyed by both the podcast slug and the show
 * slug.
 */
package horizon.radio.orange.com.data.repository.stream

import horizon.radio.orange.com.data.model.stream.StreamEntity
import io.reactivex.Observable

interface StreamDataStore {

    fun getPodcastStreamShow(podcastSlug: String, showSlug: String): Observable<StreamEntity>
}
