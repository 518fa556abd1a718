/*
 * Returns the list of episodes the repository reports as pending download, as an Observable from
 * an ObservableUseCase whose parameter type is Any.
 */
package horizon.radio.orange.com.domain.interactors.episode

import horizon.radio.orange.com.domain.executor.ObservableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.model.episode.Episode
import horizon.radio.orange.com.domain.repository.EpisodeRepository

import io.reactivex.Observable

class GetPendingForDownloadEpisodes (private val episodeRepository: EpisodeRepository,
                                      postExecutionThread: PostExecutionThread)
    : ObservableUseCase<List<Episode>, Any>(postExecutionThread){

    /**
     * The params argument is never read, so any value, or null, gives the same query.
     */
    override fun buildUseCaseObservable(params: Any?): Observable<List<Episode>> {
        return episodeRepository.getPendingForDownloadEpisodes()
    }
}
