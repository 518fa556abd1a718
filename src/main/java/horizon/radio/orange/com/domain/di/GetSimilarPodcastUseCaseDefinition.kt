/*
 * Koin definition wiring GetSimilarPodcastUseCase to the scope's PostExecutionThread and
 * PodcastsRepository.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.podcast.GetSimilarPodcastUseCase
import horizon.radio.orange.com.domain.repository.PodcastsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetSimilarPodcastUseCaseDefinition : Function2<Scope, DefinitionParameters, GetSimilarPodcastUseCase> {
    /**
     * Nothing is read from the parameters, so callers cannot vary the repository per injection,
     * and both dependencies come from the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetSimilarPodcastUseCase(
        scope.get<PostExecutionThread>(),
        scope.get<PodcastsRepository>()
    )
}
