/*
 * Supplies Koin with a GetDeezerTrackDetails interactor wired to the live tracks repository and
 * post-execution thread taken from the resolving scope.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.live.GetDeezerTrackDetails
import horizon.radio.orange.com.domain.repository.LiveTracksRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GetDeezerTrackDetailsFactory : Function2<Scope, DefinitionParameters, GetDeezerTrackDetails> {
    /**
     * The PostExecutionThread binding is passed as the schedulerThread argument, and the params
     * argument is unused.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = GetDeezerTrackDetails(
        liveTracksRepository = scope.get<LiveTracksRepository>(),
        schedulerThread = scope.get<PostExecutionThread>()
    )
}
