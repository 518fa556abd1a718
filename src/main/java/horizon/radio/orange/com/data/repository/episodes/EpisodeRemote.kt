/*
 * Declares the network fetch of one page of episodes for an id, chosen by offset and limit.
 */
package horizon.radio.orange.com.data.repository.episodes

import horizon.radio.orange.com.data.model.episode.EpisodesEntity

import io.reactivex.Observable

interface EpisodeRemote {
    fun getEpisodes(id: String, offset: Int, limit: Int): Observable<EpisodesEntity>
}
