package horizon.radio.orange.com.domain.model.live

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.track.Track

/**
 * Live domain model.
 * @property date - It is the start time of the track.
 * @property track - Check Track model doc.
 * @property type - The track type.
 */
data class Live(val date: String?,
                val track: Track?,
                val type: String?) : DomainModel
