package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.mapper.search.SearchSuggestionsPresentationMapper
import com.evtetec.orange.presentation.viewmodel.search.RadiosSearchViewModel
import horizon.radio.orange.com.domain.interactors.search.SearchForRadiosUseCase
import horizon.radio.orange.com.domain.interactors.suggestions.GetRadiosSuggestionsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadiosSearchViewModelDefinition : Function2<Scope, DefinitionParameters, RadiosSearchViewModel> {
    /**
     * Each get resolves from scope by type. A missing definition makes resolution fail when this
     * view model is first requested.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = RadiosSearchViewModel(scope.get<SearchForRadiosUseCase>(), scope.get<GetRadiosSuggestionsUseCase>(), scope.get<RadiospresentationMapper>(), scope.get<SearchSuggestionsPresentationMapper>())
}
