/*
 * Holds one page of podcast search results with optional pagination and status.
 */
package com.evtetec.orange.presentation.model.podcasts

import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.PresentationSearchContent
import com.evtetec.orange.presentation.model.paginate.PaginatePresentation
import com.evtetec.orange.presentation.model.status.StatusPresentation

/**
 * All three fields default to null, so an instance can be built with no arguments.
 */
data class PodcastsPresentation(
    val result: List<PodcastPresentation>? = null,
    val paginate: PaginatePresentation? = null,
    val status: StatusPresentation? = null
) : PresentationModel, PresentationSearchContent
