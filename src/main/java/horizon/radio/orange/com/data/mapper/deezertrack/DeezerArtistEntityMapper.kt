/*
 * Copies an artist entity's identifier, name, link, tracklist, type and picture fields one to one
 * into the domain Artist.
 */
package horizon.radio.orange.com.data.mapper.deezertrack

import horizon.radio.orange.com.data.model.deezertrack.ArtistEntity
import horizon.radio.orange.com.domain.model.deezertrack.Artist

class DeezerArtistEntityMapper {

    /**
     * No field is transformed or defaulted here, so a null entity returns an Artist with every
     * property null.
     */
    fun mapToDomain(entity: ArtistEntity?) = Artist(
        picture = entity?.picture,
        id = entity?.id,
        pictureBig = entity?.pictureBig,
        pictureXl = entity?.pictureXl,
        link = entity?.link,
        name = entity?.name,
        pictureSmall = entity?.pictureSmall,
        pictureMedium = entity?.pictureMedium,
        tracklist = entity?.tracklist,
        type = entity?.type
    )
}
