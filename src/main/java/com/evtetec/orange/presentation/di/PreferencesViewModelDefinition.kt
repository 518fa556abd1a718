/*
 * Creates a PreferencesViewModel for Koin, resolving from the scope the use cases that list and
 * remove all downloaded episodes, plus the data-layer PreferencesHelper.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.viewmodel.PreferencesViewModel

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.episode.GetAllDownloadedEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.episode.RemoveAllDownloadedEpisodeUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PreferencesViewModelDefinition : Function2<Scope, DefinitionParameters, PreferencesViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PreferencesViewModel {
        // Arguments are named, so their order here need not match the constructor; the
        // DefinitionParameters are ignored.
        return PreferencesViewModel(
            removeAllDownloadedEpisodeUseCase = scope.get<RemoveAllDownloadedEpisodeUseCase>(),
            preferencesHelper = scope.get<PreferencesHelper>(),
            getAllDownloadedEpisodeUseCase = scope.get<GetAllDownloadedEpisodeUseCase>()
        )
    }

}
