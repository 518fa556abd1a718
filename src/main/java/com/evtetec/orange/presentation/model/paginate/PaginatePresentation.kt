/*
 * Holds nullable count, page and size values describing a page of results.
 */
package com.evtetec.orange.presentation.model.paginate

import com.evtetec.orange.presentation.model.PresentationModel

data class PaginatePresentation(
        val count: Int?,
        val page: Int?,
        val size: Int?
) : PresentationModel
