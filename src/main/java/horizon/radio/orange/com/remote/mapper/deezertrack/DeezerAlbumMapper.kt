/*
 * Copies a Deezer album model into an AlbumEntity, one field to one field, with no conversion.
 */
package horizon.radio.orange.com.remote.mapper.deezertrack

import horizon.radio.orange.com.data.model.deezertrack.AlbumEntity
import horizon.radio.orange.com.remote.model.deezertrack.AlbumModel

class DeezerAlbumMapper {
    /**
     * @return the map object from the model to the entity
     */
    fun mapFromModel(model: AlbumModel?): AlbumEntity {
       // Never returns null: a null model still yields an AlbumEntity whose nine fields are all
       // null, and that is what DeezerDataItemMapper stores as its album.
       return AlbumEntity(
           cover = model?.cover,
           id = model?.id,
           coverBig = model?.coverBig,
           coverMedium = model?.coverMedium,
           coverSmall = model?.coverSmall,
           coverXl = model?.coverXl,
           tracklist = model?.tracklist,
           title = model?.title,
           type = model?.type
       )
    }
}
