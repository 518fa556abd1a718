/*
 * Supplies Koin with a SetTrackUnFavorite interactor built from the post-execution thread and live
 * tracks repository in the resolving scope.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.live.SetTrackUnFavorite
import horizon.radio.orange.com.domain.repository.LiveTracksRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SetTrackUnFavoriteFactory : Function2<Scope, DefinitionParameters, SetTrackUnFavorite> {
    /**
     * The params argument is unused, and the repository is passed under the constructor name
     * liveTrackRepo.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = SetTrackUnFavorite(
        postExecutionThread = scope.get<PostExecutionThread>(),
        liveTrackRepo = scope.get<LiveTracksRepository>()
    )
}
