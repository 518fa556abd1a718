/*
 * Declares the download lifecycle for episodes: starting one, removing one, or clearing every
 * downloaded episode.
 */
package horizon.radio.orange.com.domain.repository

import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.model.podcasts.PodcastItem
import io.reactivex.Completable

interface DownloadFileRepository {

    /**
     * Needs the owning podcast as well as the episode, and only signals completion or error.
     */
    fun startDownloadEpisode(episode: Episode, podcast: PodcastItem): Completable
    fun removeDownloadedEpisode(episode: Episode): Completable
    fun removeAllDownloadedEpisode(): Completable

}
