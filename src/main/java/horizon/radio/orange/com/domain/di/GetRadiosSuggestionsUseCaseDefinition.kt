/*
 * Builds a GetRadiosSuggestionsUseCase for Koin, drawing the post-execution thread and
 * SearchRepository from the scope it is given.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.suggestions.GetRadiosSuggestionsUseCase
import horizon.radio.orange.com.domain.repository.SearchRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetRadiosSuggestionsUseCaseDefinition : Function2<Scope, DefinitionParameters, GetRadiosSuggestionsUseCase> {
    /**
     * A new use case is constructed on every invocation, so any sharing depends on how the module
     * registers this definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetRadiosSuggestionsUseCase(
        scope.get<PostExecutionThread>(),
        scope.get<SearchRepository>()
    )
}
