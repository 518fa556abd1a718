/*
 * Supplies Koin with a GetAllDownloadedEpisodeUseCase wired to the episode repository and
 * post-execution thread from the resolving scope.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.episode.GetAllDownloadedEpisodeUseCase
import horizon.radio.orange.com.domain.repository.EpisodeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetAllDownloadedEpisodeUseCaseFactory :
    Function2<Scope, DefinitionParameters, GetAllDownloadedEpisodeUseCase> {
    /**
     * The params argument is unused, so a definition using this factory needs no parameters, and
     * each call creates a separate use case object.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        GetAllDownloadedEpisodeUseCase(
            episodeRepository = scope.get<EpisodeRepository>(),
            postExecutionThread = scope.get<PostExecutionThread>()
        )
}
