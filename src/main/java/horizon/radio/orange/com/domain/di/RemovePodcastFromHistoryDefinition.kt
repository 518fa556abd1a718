/*
 * Koin definition producing RemovePodcastFromHistory from the PostExecutionThread and
 * PodcastsRepository found in the scope.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.podcast.RemovePodcastFromHistory
import horizon.radio.orange.com.domain.repository.PodcastsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemovePodcastFromHistoryDefinition : Function2<Scope, DefinitionParameters, RemovePodcastFromHistory> {
    /**
     * Dependencies are looked up when this is called, not when the object loads, so a missing
     * binding fails only when Koin first asks for this use case.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RemovePodcastFromHistory = RemovePodcastFromHistory(
        scope.get<PostExecutionThread>(),
        scope.get<PodcastsRepository>()
    )
}
