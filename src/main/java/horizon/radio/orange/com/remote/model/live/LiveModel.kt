package horizon.radio.orange.com.remote.model.live

import com.google.gson.annotations.SerializedName
import horizon.radio.orange.com.remote.model.track.TrackModel

/**
 * A track played on a radio at a date (now playing or history entry). The date stays a raw string.
 */
data class LiveModel(

    @field:SerializedName("date")
    val date: String? = null,

    @field:SerializedName("track")
    val track: TrackModel? = null,

    @field:SerializedName("type")
    val type: String? = null
)
