/*
 * Copies an album entity's identifier, title, type, tracklist and cover image fields into the
 * domain Album, one to one.
 */
package horizon.radio.orange.com.data.mapper.deezertrack

import horizon.radio.orange.com.data.model.deezertrack.AlbumEntity
import horizon.radio.orange.com.domain.model.deezertrack.Album

class DeezerAlbumEntityMapper {

    /**
     * Named arguments pair each field with its counterpart, and a null entity still yields an
     * Album whose fields are all null.
     */
    fun mapToDomain(entity: AlbumEntity?) = Album(
        cover = entity?.cover,
        id = entity?.id,
        coverBig = entity?.coverBig,
        coverMedium = entity?.coverMedium,
        coverSmall = entity?.coverSmall,
        coverXl = entity?.coverXl,
        tracklist = entity?.tracklist,
        title = entity?.title,
        type = entity?.type
    )
}
