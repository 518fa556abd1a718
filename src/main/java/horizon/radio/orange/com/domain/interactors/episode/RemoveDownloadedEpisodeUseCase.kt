/*
 * Removes one downloaded episode: Params wrap the Episode, and buildUseCaseCompletable forwards it
 * to DownloadFileRepository.removeDownloadedEpisode after rejecting null params.
 */
package horizon.radio.orange.com.domain.interactors.episode

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.repository.DownloadFileRepository

import io.reactivex.Completable

class RemoveDownloadedEpisodeUseCase (private val downloadFileRepository: DownloadFileRepository,
                                       postExecutionThread: PostExecutionThread): CompletableUseCase<RemoveDownloadedEpisodeUseCase.Params>(postExecutionThread){

    override fun buildUseCaseCompletable(params: Params?): Completable {
        // This check runs while the Completable is being built, before any repository call is
        // made.
        if (params == null) throw IllegalArgumentException("Params can not be null")
        return downloadFileRepository.removeDownloadedEpisode(params.episode)
    }

    data class Params(val episode: Episode) {
        companion object {
            /**
             * Same as calling the Params constructor.
             */
            fun forEpisode(episode: Episode) = Params(episode)
        }
    }
}
