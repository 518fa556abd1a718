/*
 * Holds a list of suggestion strings; unlike sibling entities, the list is non-null.
 */
package horizon.radio.orange.com.data.model.search

import horizon.radio.orange.com.data.model.Entity

data class SearchSuggestionsEntity(val suggestions: List<String>): Entity
