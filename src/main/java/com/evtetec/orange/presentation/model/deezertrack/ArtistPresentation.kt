/*
 * Holds an artist's id, name, type, link, tracklist and five picture strings; every field defaults
 * to null, so a no-argument instance is valid, and equality and copy cover all ten fields.
 */
package com.evtetec.orange.presentation.model.deezertrack

import com.evtetec.orange.presentation.model.PresentationModel

data class ArtistPresentation(
    val pictureXl: String? = null,
    val tracklist: String? = null,
    val pictureBig: String? = null,
    val name: String? = null,
    val link: String? = null,
    val pictureSmall: String? = null,
    val id: Int? = null,
    val type: String? = null,
    val picture: String? = null,
    val pictureMedium: String? = null
) : PresentationModel
