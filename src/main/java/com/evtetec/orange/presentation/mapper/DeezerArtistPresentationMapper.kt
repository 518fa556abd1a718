/*
 * Copies a domain Artist into an ArtistPresentation, carrying over name, link, id, type, tracklist
 * and each picture size one to one.
 */
package com.evtetec.orange.presentation.mapper

import com.evtetec.orange.presentation.model.deezertrack.ArtistPresentation

import horizon.radio.orange.com.domain.model.deezertrack.Artist

class DeezerArtistPresentationMapper : PresentationMapper<Artist, ArtistPresentation> {

    /**
     * Given null, it returns an ArtistPresentation with every field null instead of null itself.
     */
    override fun mapToPresentation(domain: Artist?): ArtistPresentation {
        return ArtistPresentation(
            pictureXl = domain?.pictureXl,
            tracklist = domain?.tracklist,
            pictureBig = domain?.pictureBig,
            name = domain?.name,
            link = domain?.link,
            pictureSmall = domain?.pictureSmall,
            id = domain?.id,
            type = domain?.type,
            picture = domain?.picture,
            pictureMedium = domain?.pictureMedium
        )
    }
}
