/*
 * Creates a MarkEpisodeAsSeenUseCase for Koin using the scope's PostExecutionThread and
 * EpisodeRepository.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.podcast.MarkEpisodeAsSeenUseCase
import horizon.radio.orange.com.domain.repository.EpisodeRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MarkEpisodeAsSeenUseCaseDefinition : Function2<Scope, DefinitionParameters, MarkEpisodeAsSeenUseCase> {
    /**
     * This is the only definition here that resolves EpisodeRepository, so that type must be bound
     * in whatever scope this runs in.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = MarkEpisodeAsSeenUseCase(
        scope.get<PostExecutionThread>(),
        scope.get<EpisodeRepository>()
    )
}
