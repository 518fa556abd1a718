/*
 * Exposes the repository's stream of downloaded episodes as a FlowableUseCase that takes no
 * parameters; each emission is a list from getAllDownloadedEpisodesFlowable.
 */
package horizon.radio.orange.com.domain.interactors.episode

import horizon.radio.orange.com.domain.executor.FlowableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.repository.EpisodeRepository

import io.reactivex.Flowable

class GetAllDownloadedEpisodeUseCase (private val episodeRepository: EpisodeRepository,
                                      postExecutionThread: PostExecutionThread):FlowableUseCase<List<Episode>,Unit>(postExecutionThread) {

    /**
     * The Unit params argument is never read, so passing null is accepted.
     */
    override fun flowableUseCase(params: Unit?): Flowable<List<Episode>> {
        return episodeRepository.getAllDownloadedEpisodesFlowable()
    }
}
