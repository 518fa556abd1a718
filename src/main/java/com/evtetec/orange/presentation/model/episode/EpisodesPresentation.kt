/*
 * Groups a list of episodes with paging and status details into one presentation model, and any of
 * the three parts may be null.
 */
package com.evtetec.orange.presentation.model.episode

import com.evtetec.orange.presentation.model.PresentationModel
import com.evtetec.orange.presentation.model.paginate.PaginatePresentation
import com.evtetec.orange.presentation.model.status.StatusPresentation

/**
 * There are no defaults here, so callers must pass all three values, even when they are null.
 */
data class EpisodesPresentation(
    val result: List<EpisodePresentation>?,
    val paginate: PaginatePresentation?,
    val status: StatusPresentation?
) : PresentationModel
