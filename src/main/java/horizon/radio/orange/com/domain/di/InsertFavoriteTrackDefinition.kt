/*
 * Supplies InsertFavoriteTrack to Koin, built from the scope's thread and LiveTracksRepository.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.live.InsertFavoriteTrack
import horizon.radio.orange.com.domain.repository.LiveTracksRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InsertFavoriteTrackDefinition : Function2<Scope, DefinitionParameters, InsertFavoriteTrack> {
    /**
     * Here the thread comes before the repository, the reverse of the other live-track
     * definitions, because this constructor takes them in that order.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InsertFavoriteTrack = InsertFavoriteTrack(
        scope.get<PostExecutionThread>(),
        scope.get<LiveTracksRepository>()
    )
}
