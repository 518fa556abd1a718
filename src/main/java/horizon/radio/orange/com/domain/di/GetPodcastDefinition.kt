/*
 * Koin definition that assembles GetPodcast from the scope's PostExecutionThread and
 * PodcastsRepository.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.podcast.GetPodcast
import horizon.radio.orange.com.domain.repository.PodcastsRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetPodcastDefinition : Function2<Scope, DefinitionParameters, GetPodcast> {
    /**
     * The DefinitionParameters argument is never read, so values passed at injection time have no
     * effect here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetPodcast(
        scope.get<PostExecutionThread>(),
        scope.get<PodcastsRepository>()
    )
}
