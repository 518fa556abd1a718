/*
 * Builds PodcastsSearchViewModel for Koin from four dependencies resolved from the scope: the
 * podcast search and suggestions use cases, followed by the podcast and search suggestion mappers.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.podcasts.PodcastsPresentationMapper
import com.evtetec.orange.presentation.mapper.search.SearchSuggestionsPresentationMapper
import com.evtetec.orange.presentation.viewmodel.search.PodcastsSearchViewModel
import horizon.radio.orange.com.domain.interactors.search.SearchForPodcastsUseCase
import horizon.radio.orange.com.domain.interactors.suggestions.GetPodcastsSuggestionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PodcastsSearchViewModelDefinition : Function2<Scope, DefinitionParameters, PodcastsSearchViewModel> {
    /**
     * All four are looked up by exact type in the order written, and each call returns a new view
     * model.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PodcastsSearchViewModel(scope.get<SearchForPodcastsUseCase>(), scope.get<GetPodcastsSuggestionsUseCase>(), scope.get<PodcastsPresentationMapper>(), scope.get<SearchSuggestionsPresentationMapper>())
}
