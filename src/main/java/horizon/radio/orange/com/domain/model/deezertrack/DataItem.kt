package horizon.radio.orange.com.domain.model.deezertrack

import horizon.radio.orange.com.domain.model.DomainModel

/**
 * One Deezer track with its album and artist; every field defaults to null.
 */
data class DataItem(
    val artist: Artist? = null,
    val link: String? = null,
    val duration: Int? = null,
    val album: Album? = null,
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
) : DomainModel
