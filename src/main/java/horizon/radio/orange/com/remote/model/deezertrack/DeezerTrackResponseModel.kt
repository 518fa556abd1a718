package horizon.radio.orange.com.remote.model.deezertrack

import com.google.gson.annotations.SerializedName

/**
 * Deezer tracks matching a title and an artist: the list and its total.
 */
data class DeezerTrackResponseModel(

    @field:SerializedName("total")
    val total: Int? = null,

    @field:SerializedName("data")
    val data: List<DataItemModel>? = null
)
