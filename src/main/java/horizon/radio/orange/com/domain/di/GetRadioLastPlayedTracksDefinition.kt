/*
 * Koin definition for GetRadioLastPlayedTracks, resolving its LiveTracksRepository and
 * PostExecutionThread from the scope.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.live.GetRadioLastPlayedTracks
import horizon.radio.orange.com.domain.repository.LiveTracksRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetRadioLastPlayedTracksDefinition : Function2<Scope, DefinitionParameters, GetRadioLastPlayedTracks> {
    /**
     * Unlike the podcast definitions, the repository is passed before the thread here, which
     * follows this use case's constructor, so keep that order if the signature changes.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetRadioLastPlayedTracks = GetRadioLastPlayedTracks(
        scope.get<LiveTracksRepository>(),
        scope.get<PostExecutionThread>()
    )
}
