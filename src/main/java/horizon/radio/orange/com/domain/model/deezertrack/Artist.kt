package horizon.radio.orange.com.domain.model.deezertrack

import horizon.radio.orange.com.domain.model.DomainModel

/**
 * Artist of a Deezer track; every field defaults to null.
 */
data class Artist(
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
) : DomainModel
