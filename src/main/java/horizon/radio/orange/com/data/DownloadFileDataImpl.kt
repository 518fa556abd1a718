/*
 * Keeps downloaded episode files and their cached records in step: removal deletes files through
 * the DownloadManager, clears the download fields on the cached record and saves it back. Starting
 * a download sets downloadStatus to 2 with a timestamp on the cached record, then calls
 * downloadPendingIfNotScheduled once that save completes.
 */
package horizon.radio.orange.com.data

import horizon.radio.orange.com.data.device.DownloadManager
import horizon.radio.orange.com.data.mapper.episodes.EpisodeMapper
import horizon.radio.orange.com.data.mapper.podcasts.PodcastItemMapper
import horizon.radio.orange.com.data.store.episodes.EpisodeDataStoreFactory
import horizon.radio.orange.com.domain.interactors.episode.UpdateEpisodeUseCase
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.model.podcasts.PodcastItem
import horizon.radio.orange.com.domain.repository.DownloadFileRepository
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Provides an implementation of the [DownloadFileRepository] interface for communicating to and from
 * data sources
 */
class DownloadFileDataImpl(
        private val episodeDataStoreFactory: EpisodeDataStoreFactory,
        private val episodeMapper: EpisodeMapper,
        private val podcastItemMapper: PodcastItemMapper,
        private val downloader: DownloadManager,
        private val updateEpisodeUseCase:UpdateEpisodeUseCase
) : DownloadFileRepository {

    override fun removeDownloadedEpisode(episode: Episode): Completable {
        // The file is deleted as soon as this method is called, before the returned Completable is
        // subscribed; only the record update is deferred.
        downloader.removeFile(episode.downloadedFilePath)
        println("Deleting file ${episode.downloadedFilePath}")
        // A null slug throws here at once; an error from getEpisode fails the returned
        // Completable.
        return episodeDataStoreFactory.getCachedDataStore().getEpisode(episode.slug!!)
                .flatMap {
                    it.downloadStatus = null
                    it.downloadedFilePath = null
                    it.downloadSyncTime = null
                    Observable.just(it)
                }
                .flatMapCompletable {
                    episodeDataStoreFactory.getCachedDataStore().saveEpisode(it)
                }

    }

    override fun removeAllDownloadedEpisode(): Completable {

        // All work, file deletions included, runs only when the Completable is subscribed, and
        // each subscription repeats it.
        return Completable.fromCallable {
            // Each downloaded episode has its file removed and its three download fields cleared
            // in one pass, then all are saved in a single updateEpisodes call.
            val downloadedEpisode=episodeDataStoreFactory.getCachedDataStore().
                    getAllDownloadedEpisode().map {
                        downloader.removeFile(it.downloadedFilePath)
                        println("Deleting file ${it.downloadedFilePath}")
                        it.downloadStatus =null
                        it.downloadedFilePath =null
                        it.downloadSyncTime =null
                        it
                    }
            episodeDataStoreFactory.getCachedDataStore().updateEpisodes(downloadedEpisode)

        }
    }

    override fun startDownloadEpisode(episode: Episode, podcastItem: PodcastItem): Completable {
        return episodeDataStoreFactory.getCachedDataStore().getEpisode(episode.slug!!)
                .onErrorReturn {
                    episodeMapper.mapFromDomain(episode)
                }.flatMapCompletable {
                    it.downloadStatus = 2
                    it.downloadSyncTime = System.currentTimeMillis()
                    episodeDataStoreFactory.getCachedDataStore().saveEpisode(it)
                }.doOnComplete {
                    // Runs only after the save succeeds; a failed save skips it.
                    downloader.downloadPendingIfNotScheduled()
                }
    }
}
