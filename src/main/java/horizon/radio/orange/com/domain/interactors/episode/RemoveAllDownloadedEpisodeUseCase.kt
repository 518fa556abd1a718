/*
 * Deletes every downloaded episode by delegating to
 * DownloadFileRepository.removeAllDownloadedEpisode and returning that Completable.
 */
package horizon.radio.orange.com.domain.interactors.episode

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.repository.DownloadFileRepository

import io.reactivex.Completable

class RemoveAllDownloadedEpisodeUseCase(private val downloadFileRepository: DownloadFileRepository,
                                       postExecutionThread: PostExecutionThread): CompletableUseCase<Unit>(postExecutionThread){

    /**
     * Takes Unit as its parameter type and ignores the argument, so it can be run with null.
     */
    override fun buildUseCaseCompletable(params: Unit?): Completable {
        return downloadFileRepository.removeAllDownloadedEpisode()
    }
}
