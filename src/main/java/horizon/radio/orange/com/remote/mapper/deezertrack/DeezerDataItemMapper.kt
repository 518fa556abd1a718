/*
 * Turns one Deezer track item into a DataItemEntity. The nested album and artist go to their own
 * injected mappers, and every other field is copied directly.
 */
package horizon.radio.orange.com.remote.mapper.deezertrack

import horizon.radio.orange.com.data.model.deezertrack.DataItemEntity
import horizon.radio.orange.com.remote.model.deezertrack.DataItemModel

class DeezerDataItemMapper(
    private val artistMapper: DeezerArtistMapper,
    private val albumMapper: DeezerAlbumMapper
) {
    /**
     * @return the map object from the model to the entity
     */
    fun mapFromModel(model: DataItemModel?): DataItemEntity {
        // album and artist are never null here, even for a null model, because both nested mappers
        // build an entity for null input. Only the thirteen copied fields can be null, for example
        // duration and rank when the model itself is null.
        return DataItemEntity(
            album = albumMapper.mapFromModel(model?.album),
            artist = artistMapper.mapFromModel(model?.artist),
            duration = model?.duration,
            explicitContentCover = model?.explicitContentCover,
            explicitContentLyrics = model?.explicitContentLyrics,
            explicitLyrics = model?.explicitLyrics,
            id = model?.id,
            link = model?.link,
            preview = model?.preview,
            rank = model?.rank,
            readable = model?.readable,
            title = model?.title,
            titleShort = model?.titleShort,
            titleVersion = model?.titleVersion,
            type = model?.type
        )
    }
}
