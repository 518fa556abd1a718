/*
 * Wraps a single genre result with its status, and both default to null so either may be left out.
 */
package com.evtetec.orange.presentation.model.genre

import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.status.StatusPresentation

data class GenreDetailsPresentation(
    val result: ResultPresentation? = null,
    val status: StatusPresentation? = null
) : PresentationModel
