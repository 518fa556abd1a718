/*
 * Wraps a non-null list of suggestion strings as a domain model.
 */
package horizon.radio.orange.com.domain.model.search

import horizon.radio.orange.com.domain.model.DomainModel

data class SearchSuggestions(
    val suggestions: List<String>
) : DomainModel
