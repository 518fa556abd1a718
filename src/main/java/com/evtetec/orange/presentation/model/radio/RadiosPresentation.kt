/*
 * Holds a page of radio search results with pagination and status, and derives a single total
 * count from them.
 */
package com.evtetec.orange.presentation.model.radio

import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.PresentationSearchContent
import com.evtetec.orange.presentation.model.paginate.PaginatePresentation
import com.evtetec.orange.presentation.model.status.StatusPresentation

data class RadiosPresentation(
    val paginate: PaginatePresentation?,
    val result: List<RadioPresentation>?,
    val status: StatusPresentation?
) : PresentationSearchContent, PresentationModel {

    // Paginated count when known, otherwise the number of loaded results
    val totalCount: Int
        get() {
            // A missing paginate counts as 0, so the total then falls back to the list size.
            val count = paginate?.count ?: 0
            val size = result?.size ?: 0
            // With a count of 0 and 12 results this gives 12; with a count of 40 it gives 40 even
            // if only 12 are loaded.
            return if (count == 0) size else count
        }
}
