/*
 * Specialises the generic search view model for podcasts by wiring the podcast search and
 * suggestion use cases and the podcast mapper into SearchViewModel, which drives paging,
 * suggestions and state. Its only own logic tells the base class how to read the items of the most
 * recent page.
 */
package com.evtetec.orange.presentation.viewmodel.search

import com.evtetec.orange.presentation.mapper.podcasts.PodcastsPresentationMapper
import com.evtetec.orange.presentation.mapper.search.SearchSuggestionsPresentationMapper
import com.evtetec.orange.presentation.model.podcasts.PodcastPresentation
import com.evtetec.orange.presentation.model.podcasts.PodcastsPresentation
import com.evtetec.orange.presentation.viewmodel.search.base.SearchViewModel

import horizon.radio.orange.com.domain.interactors.search.SearchForPodcastsUseCase
import horizon.radio.orange.com.domain.interactors.suggestions.GetPodcastsSuggestionsUseCase
import horizon.radio.orange.com.domain.model.podcasts.Podcasts

class PodcastsSearchViewModel(
    searchUseCase: SearchForPodcastsUseCase,
    getSuggestionsUseCase: GetPodcastsSuggestionsUseCase,
    itemsMapper: PodcastsPresentationMapper,
    searchSuggestionsMapper: SearchSuggestionsPresentationMapper
) : SearchViewModel<Podcasts, PodcastsPresentation, PodcastPresentation>(
    searchUseCase,
    getSuggestionsUseCase,
    itemsMapper,
    searchSuggestionsMapper
) {
    /**
     * Reads the list from the last value of searchResults; the base class counts null or empty as
     * zero items, which ends paging with NO_RESULTS or END_OF_RESULTS.
     */
    override fun getLastPageResults(): List<PodcastPresentation>? {
        return searchResults.value?.values?.result
    }
}
