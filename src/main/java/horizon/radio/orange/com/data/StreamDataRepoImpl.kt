/*
 * Implements StreamRepository by fetching a podcast show's stream from the store the factory
 * returns and mapping each emission to a domain Stream.
 */
package horizon.radio.orange.com.data

import horizon.radio.orange.com.data.mapper.stream.StreamMapper
import horizon.radio.orange.com.data.store.stream.StreamDataStoreFactory
import horizon.radio.orange.com.domain.model.stream.Stream
import horizon.radio.orange.com.domain.repository.StreamRepository
import io.reactivex.Observable

class StreamDataRepoImpl(
        private val streamMapper: StreamMapper,
        private val streamDataStoreFactory: StreamDataStoreFactory)
    : StreamRepository{

    /**
     * Both slugs pass through unchanged, and the store is chosen when this method runs.
     */
    override fun getPodcastStreamShow(podcastSlug: String, showSlug: String): Observable<Stream> {
        return streamDataStoreFactory.getDataStore().getPodcastStreamShow(podcastSlug, showSlug)
                .map { streamMapper.mapToDomain(it) }
    }
}
