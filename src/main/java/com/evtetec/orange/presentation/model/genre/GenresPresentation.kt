/*
 * Holds a list of genre results plus a status, and both default to null when not supplied.
 */
package com.evtetec.orange.presentation.model.genre

import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.status.StatusPresentation

data class GenresPresentation(
    val result: List<ResultPresentation>? = null,
    val status: StatusPresentation? = null
): PresentationModel
