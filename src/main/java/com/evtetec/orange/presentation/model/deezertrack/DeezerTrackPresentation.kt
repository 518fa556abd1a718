package com.evtetec.orange.presentation.model.deezertrack

import com.evtetec.orange.presentation.model.PresentationModel

/**
 * Deezer tracks found for a song, with their total; both default to null.
 */
data class DeezerTrackPresentation(
    val total: Int? = null,
    val data: List<DataItemPresentation>? = null
) : PresentationModel
