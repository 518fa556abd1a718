/*
 * Reads and writes episodes through the local cache store, and for remote episode pages merges
 * locally held state into the fetched entities before mapping them to the domain model. The merge
 * pairs one remote emission with one cached emission through zip, so a result appears only once
 * both sources have emitted. Matching is by slug, and the copied fields are played flag,
 * downloaded file path, download sync time and download status, so local progress survives a
 * remote refresh.
 */
package horizon.radio.orange.com.data

import androidx.room.EmptyResultSetException
import com.org.loggerapi.Logger

import horizon.radio.orange.com.data.mapper.episodes.EpisodeMapper
import horizon.radio.orange.com.data.mapper.episodes.EpisodesMapper
import horizon.radio.orange.com.data.mapper.podcasts.PodcastItemMapper
import horizon.radio.orange.com.data.model.episode.EpisodeItemEntity
import horizon.radio.orange.com.data.model.episode.EpisodesEntity
import horizon.radio.orange.com.data.store.episodes.EpisodeDataStoreFactory
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.model.episode.Episodes
import horizon.radio.orange.com.domain.repository.EpisodeRepository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class EpisodeDataRepoImpl(private val episodesMapper: EpisodesMapper,
                          private val episodeMapper: EpisodeMapper,
                          private val podcastItemMapper: PodcastItemMapper,
                          private val episodeDataStoreFactory: EpisodeDataStoreFactory,
                          private val logger: Logger): EpisodeRepository {

    override fun getAllDownloadedEpisodesFlowable(): Flowable<List<Episode>>
    {
        return episodeDataStoreFactory.getCachedDataStore().getAllDownloadEpisodeFlowable().map { it.map { episodeMapper.mapToDomain(it) } }
    }

    override fun updateEpidose(episode: Episode): Completable {
        return episodeDataStoreFactory.getCachedDataStore().updateEpisode(episodeMapper.mapFromDomain(episode))
    }

    override fun updateDownloadedEpisodePath(path:String, episodeSlug: String): Completable {
        return episodeDataStoreFactory.getCachedDataStore().updateDownloadedEpisodePath(path, 1, episodeSlug)
    }

    /**
     * Sorted ascending by downloadSyncTime; sortedBy is stable, so episodes with equal times keep
     * the store's order.
     */
    override fun getPendingForDownloadEpisodes(): Observable<List<Episode>> =
            episodeDataStoreFactory.getCachedDataStore().getPendingForDownloadEpisodes().map {episodes ->
                episodes.sortedBy {it.downloadSyncTime}.map { episodeMapper.mapToDomain(it) } }

    override fun getEpisode(episodeSlug: String): Observable<Episode> {
        return episodeDataStoreFactory.getCachedDataStore().getEpisode(episodeSlug).map { episodeMapper.mapToDomain(it) }
    }

    override fun getFlowableEpisode(episodeSlug: String): Observable<Episode> {
        return episodeDataStoreFactory.getCachedDataStore().getFlowableEpisode(episodeSlug).map { episodeMapper.mapToDomain(it) }
    }

    override fun markEpisodeAsPlayed(episode: Episode, isPlayed: Boolean): Completable
    {
        // A null slug throws here, before any store call is made.
        return episodeDataStoreFactory.getCachedDataStore().getEpisode(episode.slug!!)
                .onErrorResumeNext { e: Throwable -> if (e is EmptyResultSetException) Observable.empty() else Observable.error(e) }
                .defaultIfEmpty(episodeMapper.mapFromDomain(episode))
                .flatMapCompletable { savedEpisode ->
                    savedEpisode.isPlayed = isPlayed
                    // The flag is set on the cached entity when one exists, so its other stored
                    // fields are written back unchanged.
                    episodeDataStoreFactory.getCachedDataStore().saveEpisode(savedEpisode)
                }
    }

    override fun getEpisodes(podcastSlug: String, page: Int, pageSize: Int): Observable<Episodes>
    {
        // Remote entities are changed in place: each gets the podcast slug, and if a cached entity
        // has the same slug its local fields overwrite the remote ones; a null result skips the
        // merge and is mapped as is.
        return episodeDataStoreFactory.getRemoteDataStore()
                .getEpisodes(podcastSlug, page, pageSize)
                .zipWith(episodeDataStoreFactory.getCachedDataStore().getCachedEpisodes(podcastSlug),
                        BiFunction { episodes: EpisodesEntity,
                                    cachedEpisodes: List<EpisodeItemEntity> ->
                            episodes.result?.let { remoteEpisodes ->
                                remoteEpisodes.forEach { episodeItemEntity ->

                                    episodeItemEntity.podcastsSlug = podcastSlug
                                    // Linear search per remote item; with duplicate cached slugs
                                    // the first match wins. Example: remote "ep-1" plus cached
                                    // "ep-1" marked played yields a played "ep-1".
                                    cachedEpisodes.firstOrNull { it.slug == episodeItemEntity.slug }
                                            ?.let {
                                                episodeItemEntity.isPlayed = it.isPlayed
                                                episodeItemEntity.downloadedFilePath = it.downloadedFilePath
                                                episodeItemEntity.downloadSyncTime = it.downloadSyncTime
                                                episodeItemEntity.downloadStatus = it.downloadStatus
                                            }
                                }
                            }
                            episodesMapper.mapToDomain(episodes) })
    }

    override fun getPodcastNewEpisodes(podcastSlug: String): Observable<Episodes>
    {
        // Requests page 1 with page size 1000, so only the first 1000 remote episodes are merged.
        return Observable.zip(episodeDataStoreFactory.getRemoteDataStore()
                .getEpisodes(podcastSlug, 1,1000),
                episodeDataStoreFactory.getCachedDataStore().getCachedEpisodes(podcastSlug),
                BiFunction { episodes: EpisodesEntity,
                             cachedEpisodes: List<EpisodeItemEntity> ->

                    val cachedIndex = HashMap<String, EpisodeItemEntity>()
                    // Cached entities with a null slug are left out of the index, and for
                    // duplicate slugs the last one wins, unlike the first-match rule in
                    // getEpisodes.
                    cachedEpisodes.forEach {episodeItemEntity ->
                        episodeItemEntity.slug?.let { cachedIndex[it] = episodeItemEntity }
                    }

                    // A null remote result becomes an empty list, so the rebuilt entity always
                    // carries a non-null list.
                    val result = (episodes.result ?: emptyList()).map { remote ->
                        remote.podcastsSlug = podcastSlug
                        cachedIndex[remote.slug]?.let {
                            remote.isPlayed = it.isPlayed
                            remote.downloadedFilePath = it.downloadedFilePath
                            remote.downloadSyncTime = it.downloadSyncTime
                            remote.downloadStatus = it.downloadStatus
                        }
                        remote
                    }

                // A new wrapper keeps the remote paginate and status values but holds the same
                // mutated item objects.
                EpisodesEntity(result, episodes.paginate, episodes.status)
        }).map { episodesMapper.mapToDomain(it) }
    }
}
