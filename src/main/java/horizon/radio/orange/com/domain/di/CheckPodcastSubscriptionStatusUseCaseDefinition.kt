/*
 * Creates a CheckPodcastSubscriptionStatusUseCase for Koin by taking its post-execution thread and
 * PodcastsRepository from the scope.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.subscriptions.CheckPodcastSubscriptionStatusUseCase
import horizon.radio.orange.com.domain.repository.PodcastsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckPodcastSubscriptionStatusUseCaseDefinition : Function2<Scope, DefinitionParameters, CheckPodcastSubscriptionStatusUseCase> {
    /**
     * Each invocation builds a new instance, and Koin throws if either dependency has no
     * definition reachable from this scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = CheckPodcastSubscriptionStatusUseCase(
        scope.get<PostExecutionThread>(),
        scope.get<PodcastsRepository>()
    )
}
