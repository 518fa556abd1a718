/*
 * Wraps the repository's start-download operation as a completable use case: callers build Params
 * through forEpisode, and buildUseCaseCompletable checks them and hands the episode and its
 * podcast item to DownloadFileRepository.
 */
package horizon.radio.orange.com.domain.interactors.download

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.model.podcasts.PodcastItem
import horizon.radio.orange.com.domain.repository.DownloadFileRepository

import io.reactivex.Completable

class StartDownloadEpisodeUseCase (private val downloadFileRepository: DownloadFileRepository,
                                   postExecutionThread: PostExecutionThread) : CompletableUseCase<StartDownloadEpisodeUseCase.Params>(postExecutionThread){

    override fun buildUseCaseCompletable(params: Params?): Completable {
        // A null params argument fails with IllegalArgumentException instead of reaching the
        // repository.
        if (params == null) throw IllegalArgumentException("Params can not be null")
        return downloadFileRepository.startDownloadEpisode(params.episode,params.podcastItem)
    }

    data class Params(val episode: Episode,val podcastItem: PodcastItem) {
        companion object {
            /**
             * Same as calling the Params constructor; both the episode and its podcast item are
             * required.
             */
            fun forEpisode(episode: Episode,podcastItem: PodcastItem): Params {
                return Params(episode,podcastItem)
            }
        }
    }
}
