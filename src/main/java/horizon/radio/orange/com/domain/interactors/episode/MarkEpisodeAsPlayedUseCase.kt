/*
 * Sets an episode's played flag through EpisodeRepository.markEpisodeAsPlayed and reports
 * completion as a Completable; the same use case marks or unmarks, depending on Params.isPlayed.
 */
package horizon.radio.orange.com.domain.interactors.episode

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.repository.EpisodeRepository

import io.reactivex.Completable

class MarkEpisodeAsPlayedUseCase (private val episodeRepository: EpisodeRepository,
                                  postExecutionThread: PostExecutionThread) : CompletableUseCase<MarkEpisodeAsPlayedUseCase.Params>(postExecutionThread) {

    override fun buildUseCaseCompletable(params: Params?): Completable {
        if (params == null) throw IllegalArgumentException("Params can not be null")
        // The whole Episode is passed with the flag; forEpisode(episode, false), for example, asks
        // the repository to record that episode as not played.
        return episodeRepository.markEpisodeAsPlayed(params.episode,params.isPlayed)
    }

    data class Params(val episode: Episode,val isPlayed: Boolean) {
        companion object {
            fun forEpisode(episode: Episode,isPlayed: Boolean) = Params(episode,isPlayed)
        }
    }
}
