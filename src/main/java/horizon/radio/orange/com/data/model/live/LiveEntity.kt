/*
 * Holds one live item as a date string, a track and a type, all nullable without defaults.
 */
package horizon.radio.orange.com.data.model.live

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.track.TrackEntity

data class LiveEntity(
    val date: String?,
    val track: TrackEntity?,
    val type: String?
): Entity
