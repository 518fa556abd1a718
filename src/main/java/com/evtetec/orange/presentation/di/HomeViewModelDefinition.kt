/*
 * Assembles a HomeFragmentViewModel from six scope-resolved dependencies: selected radio and
 * podcast sources, their presentation mappers, preferences and traffic stats.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.viewmodel.HomeFragmentViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HomeViewModelDefinition : Function2<Scope, DefinitionParameters, HomeFragmentViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HomeFragmentViewModel {
        // Any unregistered dependency type makes this call throw before the view model is created.
        return HomeFragmentViewModel(getSelectedRadios = scope.get(),
                getSelectedPodcastUseCase = scope.get(),
                podcastsPresentationMapper = scope.get(),
                selectedradiosPresentationMapper = scope.get(),
                preferencesHelper = scope.get(),
                trafficStatsManager = scope.get())
    }

}
