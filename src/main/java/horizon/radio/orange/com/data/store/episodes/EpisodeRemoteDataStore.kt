/*
 * Fulfils EpisodeDataStore over the network, serving only the paged episode list from
 * EpisodeRemote. Every other operation throws UnsupportedOperationException and leaves cache work
 * to EpisodeCacheDataStore. Callers must reach the local operations through
 * EpisodeDataStoreFactory.getCachedDataStore and use this store only for getEpisodes.
 */
package horizon.radio.orange.com.data.store.episodes

import horizon.radio.orange.com.data.model.episode.EpisodeItemEntity
import horizon.radio.orange.com.data.model.episode.EpisodesEntity
import horizon.radio.orange.com.data.repository.episodes.EpisodeDataStore
import horizon.radio.orange.com.data.repository.episodes.EpisodeRemote
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * Remote implementation for retrieving episode data from an instance of [EpisodeRemote].
 */
class EpisodeRemoteDataStore constructor(private val episodeRemote: EpisodeRemote) :
        EpisodeDataStore {
    /**
     * Each throw here happens when the method is called, not inside a returned stream. An Rx chain
     * built around the call therefore never starts and gets no onError.
     */
    override fun getPendingForDownloadEpisodes(): Observable<List<EpisodeItemEntity>> {
        throw UnsupportedOperationException("get pending download episodes  operation isn't supported")

    }

    override fun getAllDownloadedEpisode(): List<EpisodeItemEntity> {
        throw UnsupportedOperationException("get downloaded episode operation isn't supported")

    }


    override fun updateDownloadedEpisodePath(path: String, status: Int, episodeSlug: String): Completable {
        throw UnsupportedOperationException("update download episodeSlug path operation isn't supported")

    }

    override fun getEpisode(episodeSlug: String): Observable<EpisodeItemEntity> {
        throw UnsupportedOperationException("get episodeSlug status operation isn't supported")
    }
    /**
     * Both single-episode reads throw here; the cache store serves them from EpisodeCache.
     */
    override fun getFlowableEpisode(episodeSlug: String): Observable<EpisodeItemEntity> {
        throw UnsupportedOperationException("get episode operation isn't supported")
    }

    /**
     * Writes such as saving or updating episodes have no remote path in this class.
     */
    override fun saveEpisode(episodeEntity: EpisodeItemEntity): Completable {
        throw UnsupportedOperationException("set episodeSlug status operation isn't supported")
    }

    override fun updateEpisode(mapFromDomain: EpisodeItemEntity): Completable {
        throw UnsupportedOperationException("Update episode operation isn't supported")
    }

    override fun getCachedEpisodes(podcastSlug: String): Observable<List<EpisodeItemEntity>> {
        throw UnsupportedOperationException("get cached episodes operation isn't supported")
    }

    override fun updateEpisodes(episodeEntity: List<EpisodeItemEntity>) {
        throw UnsupportedOperationException("get downloaded episode operation isn't supported")
    }

    override fun getAllDownloadEpisodeFlowable(): Flowable<List<EpisodeItemEntity>> {
        throw UnsupportedOperationException("get CachedEpisode not support")

    }

    /**
     * The only working method: the slug, page and size go to EpisodeRemote unchanged, and its
     * EpisodesEntity Observable is returned as is.
     */
    override fun getEpisodes(podcastSlug: String, page: Int, size: Int): Observable<EpisodesEntity> {
        return episodeRemote.getEpisodes(podcastSlug, page, size)
    }
}
