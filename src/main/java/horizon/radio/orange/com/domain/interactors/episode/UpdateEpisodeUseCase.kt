/*
 * Pushes a whole Episode object to the repository as a Completable use case; Params carries only
 * that episode and its companion is empty, so callers construct Params directly.
 */
package horizon.radio.orange.com.domain.interactors.episode

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.repository.EpisodeRepository

import io.reactivex.Completable

class UpdateEpisodeUseCase(private val episodeRepository: EpisodeRepository, postExecutionThread: PostExecutionThread)
    : CompletableUseCase<UpdateEpisodeUseCase.Params>(postExecutionThread) {

    public override fun buildUseCaseCompletable(params: Params?): Completable {
        // A null Params throws IllegalArgumentException before the repository is touched.
        if (params == null) throw IllegalArgumentException("Params can not be null")
        return episodeRepository.updateEpidose(params.episode)
    }

    data class Params(val episode: Episode) {
        companion object
    }
}
