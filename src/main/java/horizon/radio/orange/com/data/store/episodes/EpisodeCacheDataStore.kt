/*
 * Fulfils EpisodeDataStore from local storage by forwarding each call to EpisodeCache and
 * returning its result unchanged. It covers the download queue, downloaded episodes, single
 * episodes and per-podcast lists. The paged getEpisodes query throws instead.
 * EpisodeDataStoreFactory.getCachedDataStore hands out this instance.
 */
package horizon.radio.orange.com.data.store.episodes

import horizon.radio.orange.com.data.model.episode.EpisodeItemEntity
import horizon.radio.orange.com.data.model.episode.EpisodesEntity
import horizon.radio.orange.com.data.repository.episodes.EpisodeCache
import horizon.radio.orange.com.data.repository.episodes.EpisodeDataStore
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Cache implementation for retrieving episode data from an instance of [EpisodeCache].
 */
class EpisodeCacheDataStore constructor(private val episodeCache: EpisodeCache) :
        EpisodeDataStore {

    override fun getPendingForDownloadEpisodes(): Observable<List<EpisodeItemEntity>> {
        return episodeCache.getPendingForDownloadEpisodes()
    }

    /**
     * Returns a plain List rather than a stream, so the caller gets the value directly from the
     * call.
     */
    override fun getAllDownloadedEpisode(): List<EpisodeItemEntity> {
        return episodeCache.getAllDownloadedEpisode()
    }

    override fun getEpisode(episodeSlug: String): Observable<EpisodeItemEntity> {
        return episodeCache.getEpisode(episodeSlug)
    }

    override fun getFlowableEpisode(episodeSlug: String): Observable<EpisodeItemEntity> {
        return episodeCache.getFlowableEpisode(episodeSlug)
    }

    override fun updateDownloadedEpisodePath(path: String, status: Int, episodeSlug: String): Completable {
        // EpisodeCache takes the slug before the status, so the arguments are reordered here: a
        // call (p, 2, "s") becomes updateDownloadedEpisodePath(p, "s", 2).
        return episodeCache.updateDownloadedEpisodePath( path,episodeSlug,status)
    }

    override fun saveEpisode(episodeEntity: EpisodeItemEntity): Completable {
        return episodeCache.saveEpisode(episodeEntity)
    }

    override fun updateEpisode(episode: EpisodeItemEntity): Completable {
        return episodeCache.updateEpisode(episode)
    }

    override fun getCachedEpisodes(podcastSlug: String): Observable<List<EpisodeItemEntity>> {
        // Maps onto EpisodeCache.getEpisodes, the cache's own per-podcast list.
        return episodeCache.getEpisodes(podcastSlug)
    }

    override fun updateEpisodes(episodeEntity: List<EpisodeItemEntity>) {
        return episodeCache.updateEpisodes(episodeEntity)
    }

    override fun getAllDownloadEpisodeFlowable(): Flowable<List<EpisodeItemEntity>> {
        return episodeCache.getAllDownloadEpisodeFlowable()
    }

    override fun getEpisodes(podcastSlug: String, page: Int, size: Int): Observable<EpisodesEntity> {
        // Thrown when called, before any Observable exists, so subscribers never receive it
        // through onError.
        throw UnsupportedOperationException("get episodeSlug podcasts operation isn't supported")
    }
}
