/*
 * Copies a Deezer artist model into an ArtistEntity field for field, with no conversion.
 */
package horizon.radio.orange.com.remote.mapper.deezertrack

import horizon.radio.orange.com.data.model.deezertrack.ArtistEntity
import horizon.radio.orange.com.remote.model.deezertrack.ArtistModel

class DeezerArtistMapper {
    /**
     * @return the map object from the model to the entity
     */
    fun mapFromModel(model: ArtistModel?): ArtistEntity {
        // Always builds an entity. When the model is null, all ten fields are null, so callers get
        // an empty ArtistEntity instead of null.
        return ArtistEntity(
            id = model?.id,
            link = model?.link,
            name = model?.name,
            picture = model?.picture,
            pictureBig = model?.pictureBig,
            pictureMedium = model?.pictureMedium,
            pictureSmall = model?.pictureSmall,
            pictureXl = model?.pictureXl,
            tracklist = model?.tracklist,
            type = model?.type
        )
    }
}
