/*
 * Bundles one page of live entries with its status and a non-null pagination record. The items and
 * the status may be null.
 */
package com.evtetec.orange.presentation.model.live

import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.paginate.PaginatePresentation
import com.evtetec.orange.presentation.model.status.StatusPresentation

data class LiveItemsPresentation(
        val items: List<LivePresentation>?,
        val status: StatusPresentation?,
        val paginate: PaginatePresentation) : PresentationModel
