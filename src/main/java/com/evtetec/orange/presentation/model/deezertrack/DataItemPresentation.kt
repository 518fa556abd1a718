package com.evtetec.orange.presentation.model.deezertrack

import com.evtetec.orange.presentation.model.PresentationModel

/**
 * One Deezer track with its artist and album; every field defaults to null.
 */
data class DataItemPresentation(
    val readable: Boolean? = null,
    val preview: String? = null,
    val artist: ArtistPresentation? = null,
    val album: AlbumPresentation? = null,
    val link: String? = null,
    val explicitContentCover: Int? = null,
    val title: String? = null,
    val titleVersion: String? = null,
    val explicitLyrics: Boolean? = null,
    val type: String? = null,
    val titleShort: String? = null,
    val duration: Int? = null,
    val rank: Int? = null,
    val id: Int? = null,
    val explicitContentLyrics: Int? = null
) : PresentationModel
