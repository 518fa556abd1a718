/*
 * Maps one track item entity to a domain DataItem, copying its scalar fields and delegating the
 * nested album and artist to their own mappers.
 */
package horizon.radio.orange.com.data.mapper.deezertrack

import horizon.radio.orange.com.data.model.deezertrack.DataItemEntity
import horizon.radio.orange.com.domain.model.deezertrack.DataItem

class DeezerDataItemEntityMapper(
    private val artistEntityMapper: DeezerArtistEntityMapper,
    private val albumEntityMapper: DeezerAlbumEntityMapper
) {

    /**
     * The album and artist mappers are called without a null check, so a null entity or nested
     * value gives an Album or Artist with all fields null rather than null itself; for example, an
     * item lacking an artist still carries an Artist object.
     */
    fun mapToDomain(entity: DataItemEntity?) = DataItem(
        rank = entity?.rank,
        link = entity?.link,
        album = albumEntityMapper.mapToDomain(entity?.album),
        artist = artistEntityMapper.mapToDomain(entity?.artist),
        duration = entity?.duration,
        preview = entity?.preview,
        title = entity?.title,
        type = entity?.type,
        readable = entity?.readable,
        explicitContentCover = entity?.explicitContentCover,
        explicitContentLyrics = entity?.explicitContentLyrics,
        explicitLyrics = entity?.explicitLyrics,
        id = entity?.id,
        titleShort = entity?.titleShort,
        titleVersion = entity?.titleVersion
    )
}
