package horizon.radio.orange.com.domain.model.deezertrack

import horizon.radio.orange.com.domain.model.DomainModel

/**
 * Album of a Deezer track; every field defaults to null.
 */
data class Album(
    val cover: String? = null,
    val tracklist: String? = null,
    val coverXl: String? = null,
    val coverMedium: String? = null,
    val coverSmall: String? = null,
    val id: Int? = null,
    val title: String? = null,
    val type: String? = null,
    val coverBig: String? = null
) : DomainModel
