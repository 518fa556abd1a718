/*
 * Wraps a non-null list of suggestion strings as a presentation model.
 */
package com.evtetec.orange.presentation.model.search

import com.evtetec.orange.presentation.model.PresentationModel

class SearchSuggestionsPresentation(
    val suggestions: List<String>
) : PresentationModel
