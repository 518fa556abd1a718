/*
 * Supplies Koin with a GetTopPodcastUseCase wired to the post-execution thread and podcasts
 * repository taken from the resolving scope.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.podcast.GetTopPodcastUseCase
import horizon.radio.orange.com.domain.repository.PodcastsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetTopPodcastUseCaseFactory :
    Function2<Scope, DefinitionParameters, GetTopPodcastUseCase> {
    /**
     * The params argument is unused, and both dependencies must already be bound in the scope or
     * resolution fails.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        GetTopPodcastUseCase(
            postExecutionThread = scope.get<PostExecutionThread>(),
            podcastsRepository = scope.get<PodcastsRepository>()
        )

}
