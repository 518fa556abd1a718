/*
 * Pairs a result list of continents with a status; both default to null, and entries in the list
 * may themselves be null.
 */
package com.evtetec.orange.presentation.model.continent

import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.status.StatusPresentation

data class ContinentsPresentation(
    val result: List<ContinentPresentation?>? = null,
    val status: StatusPresentation? = null
) : PresentationModel
