/*
 * Declares fetching a Stream for a podcast show from a name and a stream id.
 */
package horizon.radio.orange.com.domain.repository

import horizon.radio.orange.com.domain.model.stream.Stream
import io.reactivex.Observable

interface StreamRepository {

    fun getPodcastStreamShow(name: String,streamId: String):Observable<Stream>
}
