/*
 * Describes an album by id, title, type, track list and cover strings in several sizes, each
 * nullable and defaulting to null.
 */
package horizon.radio.orange.com.data.model.deezertrack

import horizon.radio.orange.com.data.model.Entity

data class AlbumEntity(

    val cover: String? = null,

    val tracklist: String? = null,

    val coverXl: String? = null,

    val coverMedium: String? = null,

    val coverSmall: String? = null,

    val id: Int? = null,

    val title: String? = null,

    val type: String? = null,

    val coverBig: String? = null

) : Entity
