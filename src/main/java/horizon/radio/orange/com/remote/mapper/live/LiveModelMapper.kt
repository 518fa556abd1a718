/*
 * Maps one remote live entry to a LiveEntity, copying date and type and delegating the track to
 * TrackModelMapper, even when the track is null.
 */
package horizon.radio.orange.com.remote.mapper.live

import horizon.radio.orange.com.data.model.live.LiveEntity
import horizon.radio.orange.com.remote.mapper.track.TrackModelMapper
import horizon.radio.orange.com.remote.model.live.LiveModel

class LiveModelMapper(private val trackMapper: TrackModelMapper) {
  fun mapFromModel(model: LiveModel?) = LiveEntity(
      date = model?.date,
      track = trackMapper.mapFromModel(model?.track),
      type = model?.type
  )
}
