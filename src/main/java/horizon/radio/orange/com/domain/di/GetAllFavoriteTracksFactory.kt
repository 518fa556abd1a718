/*
 * Supplies Koin with a GetAllFavoriteTracks interactor built from the live tracks repository and
 * post-execution thread in the resolving scope.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.live.GetAllFavoriteTracks
import horizon.radio.orange.com.domain.repository.LiveTracksRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetAllFavoriteTracksFactory : Function2<Scope, DefinitionParameters, GetAllFavoriteTracks> {
    /**
     * The params argument is unused, and the repository is passed under the constructor name
     * liveTrackRepository.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = GetAllFavoriteTracks(
        postExecutionThread = scope.get<PostExecutionThread>(),
        liveTrackRepository = scope.get<LiveTracksRepository>()
    )
}
