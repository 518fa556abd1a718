/*
 * Declares local episode storage: reading episodes by id, saving or updating single entries, bulk
 * updates, and tracking downloads by path and progress. Reads come back as Observables or a
 * Flowable and single-episode writes as Completables, while updateEpisodes and
 * getAllDownloadedEpisode have no Rx wrapper and run on the caller's thread.
 */
package horizon.radio.orange.com.data.repository.episodes

import horizon.radio.orange.com.data.model.episode.EpisodeItemEntity

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

interface EpisodeCache {
    fun getEpisodes(id: String): Observable<List<EpisodeItemEntity>>
    fun updateEpisodes(episodes: List<EpisodeItemEntity>)
    fun getEpisode(id: String): Observable<EpisodeItemEntity>
    fun getFlowableEpisode(id: String): Observable<EpisodeItemEntity>
    fun saveEpisode(episode: EpisodeItemEntity): Completable
    fun getPendingForDownloadEpisodes(): Observable<List<EpisodeItemEntity>>
    /**
     * Takes the path before an Int progress, whereas EpisodeDataStore.updateDownloadedEpisodePath
     * takes an Int offset before the path, so arguments cannot be passed across positionally.
     */
    fun updateDownloadedEpisodePath(
        episodeId: String,
        path: String,
        progress: Int
    ): Completable
    fun getAllDownloadEpisodeFlowable(): Flowable<List<EpisodeItemEntity>>
    fun getAllDownloadedEpisode(): List<EpisodeItemEntity>
    fun updateEpisode(episode: EpisodeItemEntity): Completable
}
