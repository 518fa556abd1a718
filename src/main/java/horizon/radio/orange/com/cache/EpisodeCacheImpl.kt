/*
 * Implements EpisodeCache on the RadioDatabase episode DAO, passing stored episodes through
 * CachedEpisodeMapper in both directions. Reads return Flowable, Observable or a plain list
 * depending on the DAO call. Single-episode writes are wrapped in Completable.defer, so mapping
 * and the DAO call happen only on subscription.
 */
package horizon.radio.orange.com.cache

import horizon.radio.orange.com.cache.mappers.podcast.CachedEpisodeMapper
import horizon.radio.orange.com.cache.mappers.podcast.CachedPodcastMapper
import horizon.radio.orange.com.cache.db.RadioDatabase
import horizon.radio.orange.com.data.model.episode.EpisodeItemEntity
import horizon.radio.orange.com.data.repository.episodes.EpisodeCache
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

class EpisodeCacheImpl(
    private val episodeMapper: CachedEpisodeMapper,
    private val radioDataBase: RadioDatabase,
    private val cachedPodcastMapper: CachedPodcastMapper
) : EpisodeCache {

    override fun getAllDownloadEpisodeFlowable(): Flowable<List<EpisodeItemEntity>> =
        radioDataBase.cachedEpisodeDao().getAllDownloadedEpisodesFlowable()
            .map { it.map { episode -> episodeMapper.mapFromCached(episode) } }

    /**
     * Runs the query and the mapping on the calling thread and returns the list directly.
     */
    override fun getAllDownloadedEpisode(): List<EpisodeItemEntity> =
        radioDataBase.cachedEpisodeDao().getAllDownloadedEpisodes().map { episode ->
            episodeMapper.mapFromCached(episode)
        }

    /**
     * Converts the DAO stream to an Observable before mapping, so callers get one
     * EpisodeItemEntity per DAO emission.
     */
    override fun getFlowableEpisode(episodeSlug: String): Observable<EpisodeItemEntity> =
        radioDataBase.cachedEpisodeDao().getFlowableEpisode(episodeSlug)
            .toObservable().map { episodeMapper.mapFromCached(it) }

    /**
     * Because of defer, mapToCached and the insert run only when subscribed, and a throw in either
     * arrives as onError rather than at call time.
     */
    override fun updateEpisode(episode: EpisodeItemEntity): Completable = Completable.defer {
        radioDataBase.cachedEpisodeDao()
            .insertEpisode(episodeMapper.mapToCached(episode))
    }

    override fun updateDownloadedEpisodePath(
        path: String,
        episodeSlug: String,
        downloadStatus: Int
    ): Completable =
        Completable.defer {
            // The DAO update is made inside the deferred block at subscription time, and the
            // stream then completes at once.
            radioDataBase.cachedEpisodeDao()
                .setDownloadPath(path, downloadStatus, episodeSlug)

            Completable.complete()
        }


    /**
     * Passes the literal argument 2 to the DAO query and maps each emitted list.
     */
    override fun getPendingForDownloadEpisodes(): Observable<List<EpisodeItemEntity>> =
        radioDataBase.cachedEpisodeDao()
            .getPendingForDownloadEpisodes(2).toObservable().map {
                it.map { episode -> episodeMapper.mapFromCached(episode) }
            }


    override fun getEpisode(episodeSlug: String): Observable<EpisodeItemEntity> =
        radioDataBase.cachedEpisodeDao().getEpisode(episodeSlug).toObservable()
            .map { episodeMapper.mapFromCached(it) }

    /**
     * Performs the same insert as updateEpisode, since both go through insertEpisode.
     */
    override fun saveEpisode(episode: EpisodeItemEntity): Completable = Completable.defer {
        radioDataBase.cachedEpisodeDao()
            .insertEpisode(episodeMapper.mapToCached(episode))
    }

    /**
     * Not reactive: the whole list is mapped and handed to the DAO synchronously.
     */
    override fun updateEpisodes(episode: List<EpisodeItemEntity>) {
        radioDataBase.cachedEpisodeDao().updateEpisodes(episode.map {
            episodeMapper.mapToCached(it)
        })
    }

    /**
     * The DAO already returns an Observable here, so only the inner list is mapped.
     */
    override fun getEpisodes(podcastSlug: String): Observable<List<EpisodeItemEntity>> =
        radioDataBase.cachedEpisodeDao().getEpisodes(podcastSlug).map { episode ->
            episode.map { episodeMapper.mapFromCached(it) }
        }
}
