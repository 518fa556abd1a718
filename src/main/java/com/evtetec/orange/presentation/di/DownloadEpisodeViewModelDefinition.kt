/*
 * Creates a DownloadEpisodeViewModel for Koin from the calling scope. It pulls in the use cases
 * that list and remove downloaded episodes, the episode mapper and the player stream controller,
 * and passes them by name.
 */
package com.evtetec.orange.presentation.di

import com.dorlalor.device.player.PlayerStreamController
import com.evtetec.orange.presentation.mapper.episode.EpisodePresentationMapper
import com.evtetec.orange.presentation.viewmodel.DownloadEpisodeViewModel

import horizon.radio.orange.com.domain.interactors.episode.GetAllDownloadedEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.episode.RemoveDownloadedEpisodeUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DownloadEpisodeViewModelDefinition : Function2<Scope, DefinitionParameters, DownloadEpisodeViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DownloadEpisodeViewModel {
        // Dependencies are looked up again on every invocation, so whether view models share these
        // instances depends on how each one is declared in Koin.
        return DownloadEpisodeViewModel(
            getAllDownloadedEpisodeUseCase = scope.get<GetAllDownloadedEpisodeUseCase>(),
            episodePresentationMapper = scope.get<EpisodePresentationMapper>(),
            removeDownloadedEpisodeUseCase = scope.get<RemoveDownloadedEpisodeUseCase>(),
            playerStreamController = scope.get<PlayerStreamController>()
        )
    }

}
