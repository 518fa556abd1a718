/*
 * Builds a SearchForPodcastsUseCase for Koin from the scope's post-execution thread and
 * SearchRepository.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.search.SearchForPodcastsUseCase
import horizon.radio.orange.com.domain.repository.SearchRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchForPodcastsUseCaseDefinition : Function2<Scope, DefinitionParameters, SearchForPodcastsUseCase> {
    /**
     * The return type is inferred from the constructor call, and the parameters argument is there
     * only to match Koin's definition signature.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = SearchForPodcastsUseCase(
        scope.get<PostExecutionThread>(),
        scope.get<SearchRepository>()
    )
}
