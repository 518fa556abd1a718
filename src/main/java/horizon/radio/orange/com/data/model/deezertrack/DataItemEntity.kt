package horizon.radio.orange.com.data.model.deezertrack

import horizon.radio.orange.com.data.model.Entity

/**
 * One Deezer track; all properties default to null, and readers must null-check each.
 */
data class DataItemEntity(

    val artist: ArtistEntity? = null,

    val link: String? = null,

    val duration: Int? = null,

    val album: AlbumEntity? = null,

    val titleVersion: String? = null,

    val explicitLyrics: Boolean? = null,

    val explicitContentLyrics: Int? = null,

    val title: String? = null,

    val type: String? = null,

    val explicitContentCover: Int? = null,

    val preview: String? = null,

    val readable: Boolean? = null,

    val rank: Int? = null,

    val id: Int? = null,

    val titleShort: String? = null

) : Entity
