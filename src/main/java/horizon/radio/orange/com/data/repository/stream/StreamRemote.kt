/*
 * Remote call that returns the StreamEntity for one show of one podcast.
 */
package horizon.radio.orange.com.data.repository.stream

import horizon.radio.orange.com.data.model.stream.StreamEntity
import io.reactivex.Observable

interface StreamRemote {

    fun getPodcastStreamShowRemote(podcastShowSlug: String, showSlug: String): Observable<StreamEntity>
}
