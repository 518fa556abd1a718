/*
 * Wraps domain search suggestions into their presentation model, in one direction only.
 */
package com.evtetec.orange.presentation.mapper.search

import com.evtetec.orange.presentation.mapper.PresentationMapper
import com.evtetec.orange.presentation.model.search.SearchSuggestionsPresentation

import horizon.radio.orange.com.domain.model.search.SearchSuggestions

class SearchSuggestionsPresentationMapper :
    PresentationMapper<SearchSuggestions, SearchSuggestionsPresentation> {
    /**
     * A null input or a null suggestions list becomes an empty list, so the presentation always
     * receives a non-null list.
     */
    override fun mapToPresentation(searchSuggestions: SearchSuggestions?): SearchSuggestionsPresentation =
        SearchSuggestionsPresentation(searchSuggestions?.suggestions ?: emptyList())

}
