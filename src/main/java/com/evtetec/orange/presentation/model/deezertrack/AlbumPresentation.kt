/*
 * Holds an album's id, title, type, tracklist and five cover strings; every field defaults to
 * null, so an instance can be built from partial data and compared by value.
 */
package com.evtetec.orange.presentation.model.deezertrack

import com.evtetec.orange.presentation.model.PresentationModel

data class AlbumPresentation(
    val cover: String? = null,
    val tracklist: String? = null,
    val coverXl: String? = null,
    val coverMedium: String? = null,
    val coverSmall: String? = null,
    val id: Int? = null,
    val title: String? = null,
    val type: String? = null,
    val coverBig: String? = null
) : PresentationModel
