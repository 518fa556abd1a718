/*
 * Groups a list of stream entries with an optional status.
 */
package com.evtetec.orange.presentation.model.stream

import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.status.StatusPresentation

/**
 * Result is non-null and has no default, so callers must always pass a list.
 */
data class StreamPresentation(
    val result: List<StreamItemPresentation>,
    val status: StatusPresentation?
) : PresentationModel
