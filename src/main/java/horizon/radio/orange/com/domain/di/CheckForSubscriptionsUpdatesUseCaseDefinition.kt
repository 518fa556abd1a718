/*
 * Supplies Koin with a CheckForSubscriptionsUpdatesUseCase, resolving its thread and podcast
 * repository from the given scope on each call.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.subscriptions.CheckForSubscriptionsUpdatesUseCase
import horizon.radio.orange.com.domain.repository.PodcastsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CheckForSubscriptionsUpdatesUseCaseDefinition : Function2<Scope, DefinitionParameters, CheckForSubscriptionsUpdatesUseCase> {
    /**
     * Call-time parameters are ignored, and the resolved values are passed positionally, so they
     * must follow the constructor's parameter order.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = CheckForSubscriptionsUpdatesUseCase(
        scope.get<PostExecutionThread>(),
        scope.get<PodcastsRepository>()
    )
}
