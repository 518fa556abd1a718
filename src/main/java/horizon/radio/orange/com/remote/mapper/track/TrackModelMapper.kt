package horizon.radio.orange.com.remote.mapper.track

import horizon.radio.orange.com.data.model.track.TrackEntity
import horizon.radio.orange.com.remote.model.track.TrackModel

/**
 * Class TrackModelMapper : mapper distant class
 * Map TrackModel to TrackEntity
 *
 * @see TrackModel
 * [horizon.radio.orange.com.data.model.track.TrackEntity]
 */
class TrackModelMapper {

    /**
     * Function mapFromModel : map distant model to entity
     *
     * @param model the distant model
     *
     * @return TrackEntity the entity
     *
     * @see TrackModel
     * [horizon.radio.orange.com.data.model.track.TrackEntity]
     */
    fun mapFromModel(model: TrackModel?): TrackEntity =
        TrackEntity(
            arrayUrls = model?.arrayUrls,
            artist = model?.artist,
            credit = model?.credit,
            permalink = model?.permalink,
            song = model?.song,
            type = model?.type,
            urlImage = model?.urlImage,
            wikiBio = model?.wikiBio
        )
}
