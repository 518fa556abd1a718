/*
 * Produces a GetPodcastsSuggestionsUseCase for Koin, taking the thread and the SearchRepository
 * from the scope rather than the podcasts repository.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.suggestions.GetPodcastsSuggestionsUseCase
import horizon.radio.orange.com.domain.repository.SearchRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPodcastsSuggestionsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetPodcastsSuggestionsUseCase> {
    /**
     * Both lookups are keyed by their type argument, so a missing binding for either shows up as a
     * Koin resolution error when this runs.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetPodcastsSuggestionsUseCase(
        scope.get<PostExecutionThread>(),
        scope.get<SearchRepository>()
    )
}
