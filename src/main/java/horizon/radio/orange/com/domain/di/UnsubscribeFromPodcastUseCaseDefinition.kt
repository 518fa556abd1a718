/*
 * Koin definition that builds UnsubscribeFromPodcastUseCase from the scope's PostExecutionThread
 * and PodcastsRepository.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.subscriptions.UnsubscribeFromPodcastUseCase
import horizon.radio.orange.com.domain.repository.PodcastsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UnsubscribeFromPodcastUseCaseDefinition : Function2<Scope, DefinitionParameters, UnsubscribeFromPodcastUseCase> {
    /**
     * Each call resolves both dependencies again and returns a new use case, and injection
     * parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = UnsubscribeFromPodcastUseCase(
        scope.get<PostExecutionThread>(),
        scope.get<PodcastsRepository>()
    )
}
