/*
 * Declares the episode data-store contract, which joins the paged fetch of EpisodeRemote with the
 * local operations of EpisodeCache. getCachedEpisodes takes the place of the cache's id-only
 * getEpisodes, so the name getEpisodes here means the paged fetch that returns an EpisodesEntity.
 */
package horizon.radio.orange.com.data.repository.episodes

import horizon.radio.orange.com.data.model.episode.EpisodeItemEntity
import horizon.radio.orange.com.data.model.episode.EpisodesEntity

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

interface EpisodeDataStore {

    fun getCachedEpisodes(id: String): Observable<List<EpisodeItemEntity>>
    /**
     * Same signature as EpisodeRemote.getEpisodes, where offset and limit select one page of
     * results.
     */
    fun getEpisodes(id: String, offset: Int, limit: Int): Observable<EpisodesEntity>
    fun getEpisode(id: String): Observable<EpisodeItemEntity>
    fun getFlowableEpisode(id: String): Observable<EpisodeItemEntity>
    fun saveEpisode(episode: EpisodeItemEntity): Completable
    fun getPendingForDownloadEpisodes(): Observable<List<EpisodeItemEntity>>
    /**
     * Puts an Int offset before the path, unlike EpisodeCache's path-then-progress order.
     */
    fun updateDownloadedEpisodePath(episodeId: String, offset: Int, path: String): Completable
    fun getAllDownloadEpisodeFlowable(): Flowable<List<EpisodeItemEntity>>
    /**
     * Returns a plain list rather than a stream, so the work happens on the calling thread.
     */
    fun getAllDownloadedEpisode(): List<EpisodeItemEntity>
    fun updateEpisode(episode: EpisodeItemEntity): Completable
    fun updateEpisodes(episodes: List<EpisodeItemEntity>)
}
