/*
 * Serves podcast show stream data by passing both slugs unchanged to StreamRemote and returning
 * its Observable of StreamEntity, with no caching or mapping added here.
 */
package horizon.radio.orange.com.data.store.stream

import horizon.radio.orange.com.data.model.stream.StreamEntity
import horizon.radio.orange.com.data.repository.stream.StreamDataStore
import horizon.radio.orange.com.data.repository.stream.StreamRemote

import io.reactivex.Observable

class StreamRemoteDataStore(private val streamRemote: StreamRemote)
    : StreamDataStore {

    override fun getPodcastStreamShow(
        podcastSlug: String, showSlug: String
    ): Observable<StreamEntity> {
        return streamRemote.getPodcastStreamShowRemote(
            podcastSlug, showSlug
        )
    }
}
