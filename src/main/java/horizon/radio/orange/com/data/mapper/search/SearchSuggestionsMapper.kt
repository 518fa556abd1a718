/*
 * Converts a possibly null suggestions entity into the domain model and never returns null.
 */
package horizon.radio.orange.com.data.mapper.search

import horizon.radio.orange.com.data.model.search.SearchSuggestionsEntity
import horizon.radio.orange.com.domain.model.search.SearchSuggestions

class SearchSuggestionsMapper {
    /**
     * A null entity and a null suggestion list both produce an empty list.
     */
    fun mapToDomain(entity: SearchSuggestionsEntity?): SearchSuggestions {
        return entity?.suggestions
            ?.let { SearchSuggestions(suggestions = it) }
            ?: SearchSuggestions(suggestions = emptyList())
    }
}
