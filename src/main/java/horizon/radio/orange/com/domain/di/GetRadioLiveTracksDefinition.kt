/*
 * Creates GetRadioLiveTracks for Koin from the scope's LiveTracksRepository and
 * PostExecutionThread.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.live.GetRadioLiveTracks
import horizon.radio.orange.com.domain.repository.LiveTracksRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetRadioLiveTracksDefinition : Function2<Scope, DefinitionParameters, GetRadioLiveTracks> {
    /**
     * The explicit return type fixes what the definition yields, the repository goes first and the
     * thread second, and injection parameters are not read.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetRadioLiveTracks = GetRadioLiveTracks(
        scope.get<LiveTracksRepository>(),
        scope.get<PostExecutionThread>()
    )
}
