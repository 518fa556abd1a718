/*
 * Specialises the generic search view model for radio stations by wiring the radio search and
 * suggestion use cases and the radio mapper into SearchViewModel, which handles paging,
 * suggestions and state. The subclass only supplies how to read the items of the latest page.
 */
package com.evtetec.orange.presentation.viewmodel.search

import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.mapper.search.SearchSuggestionsPresentationMapper
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.model.radio.RadiosPresentation
import com.evtetec.orange.presentation.viewmodel.search.base.SearchViewModel

import horizon.radio.orange.com.domain.interactors.search.SearchForRadiosUseCase
import horizon.radio.orange.com.domain.interactors.suggestions.GetRadiosSuggestionsUseCase
import horizon.radio.orange.com.domain.model.radio.Radios

class RadiosSearchViewModel(
    searchUseCase: SearchForRadiosUseCase,
    getSuggestionsUseCase: GetRadiosSuggestionsUseCase,
    itemsMapper: RadiospresentationMapper,
    searchSuggestionsMapper: SearchSuggestionsPresentationMapper

) : SearchViewModel<Radios, RadiosPresentation, RadioPresentation>(
    searchUseCase,
    getSuggestionsUseCase,
    itemsMapper,
    searchSuggestionsMapper
) {
    /**
     * Returns the items of the last posted page; null or an empty list makes the base class stop
     * paging.
     */
    override fun getLastPageResults(): List<RadioPresentation>? {
        return searchResults.value?.values?.result
    }
}
