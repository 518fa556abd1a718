/*
 * Describes an artist by id, name, type, link, track list and picture strings in several sizes;
 * every property is nullable with a null default.
 */
package horizon.radio.orange.com.data.model.deezertrack

import horizon.radio.orange.com.data.model.Entity

data class ArtistEntity(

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

) : Entity
