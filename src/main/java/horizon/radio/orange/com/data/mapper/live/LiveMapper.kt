/*
 * Converts single live entries both ways between LiveEntity and Live, copying date and type and
 * passing the track to TrackMapper.
 */
package horizon.radio.orange.com.data.mapper.live

import horizon.radio.orange.com.data.mapper.TrackMapper
import horizon.radio.orange.com.data.model.live.LiveEntity
import horizon.radio.orange.com.domain.model.live.Live

class LiveMapper(private val trackMapper: TrackMapper) {

    /**
     * A null entity still yields a Live object, with date and type null.
     */
    fun mapToDomain(entity: LiveEntity?): Live {
        return Live(
            date = entity?.date,
            track = trackMapper.mapToDomain(entity?.track),
            type = entity?.type
        )
    }

    fun mapFromDomain(live: Live?): LiveEntity {
        return LiveEntity(
            date = live?.date,
            track = trackMapper.mapFromDomain(live?.track),
            type = live?.type
        )
    }


}
