/*
 * Supplies SearchForRadiosUseCase to Koin, resolving its PostExecutionThread and SearchRepository
 * from the given scope.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.search.SearchForRadiosUseCase
import horizon.radio.orange.com.domain.repository.SearchRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SearchForRadiosUseCaseDefinition : Function2<Scope, DefinitionParameters, SearchForRadiosUseCase> {
    /**
     * The SearchRepository type is shared with the other search and suggestion definitions, and
     * whether they get one instance depends on how that binding is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = SearchForRadiosUseCase(
        scope.get<PostExecutionThread>(),
        scope.get<SearchRepository>()
    )
}
