/*
 * Copies a domain Album into an AlbumPresentation field by field: id, title, type, tracklist and
 * every cover size.
 */
package com.evtetec.orange.presentation.mapper

import com.evtetec.orange.presentation.model.deezertrack.AlbumPresentation

import horizon.radio.orange.com.domain.model.deezertrack.Album

class DeezerAlbumPresentationMapper : PresentationMapper<Album, AlbumPresentation> {

    /**
     * A null album still yields an AlbumPresentation with all fields null, never a null result,
     * even though the interface allows one.
     */
    override fun mapToPresentation(domain: Album?): AlbumPresentation {
        return AlbumPresentation(
            cover = domain?.cover,
            id = domain?.id,
            coverBig = domain?.coverBig,
            coverMedium = domain?.coverMedium,
            coverSmall = domain?.coverSmall,
            coverXl = domain?.coverXl,
            tracklist = domain?.tracklist,
            title = domain?.title,
            type = domain?.type
        )

    }
}
