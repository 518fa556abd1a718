/*
 * Fetches a podcast show's stream from the network service as an Observable and converts each
 * emitted remote model into a StreamEntity through the injected mapper, fulfilling the
 * StreamRemote contract.
 */
package horizon.radio.orange.com.remote

import horizon.radio.orange.com.data.model.stream.StreamEntity
import horizon.radio.orange.com.data.repository.stream.StreamRemote
import horizon.radio.orange.com.remote.mapper.stream.StreamModelMapper
import horizon.radio.orange.com.remote.service.PodcastStreamService
import io.reactivex.Observable

class StreamRemoteImpl(
        private val streamModelMapper: StreamModelMapper,
        private val podcastStreamService: PodcastStreamService
): StreamRemote {
    override fun getPodcastStreamShowRemote(podcastSlug: String, showSlug: String): Observable<StreamEntity> {
        // Each emitted item is mapped on its own, while an error from the service skips the map
        // and reaches subscribers unchanged.
        return podcastStreamService.getStreamOfPodCastShow(podcastSlug, showSlug).map {
            streamModelMapper.mapFromModel(it)
        }
    }
}
