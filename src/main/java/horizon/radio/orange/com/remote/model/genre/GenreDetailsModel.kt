package horizon.radio.orange.com.remote.model.genre

import com.google.gson.annotations.SerializedName
import horizon.radio.orange.com.remote.model.status.StatusModel

/**
 * One genre with its children (genres/radios/{slug}, genres/podcasts/{slug}).
 */
data class GenreDetailsModel(

    @field:SerializedName("result")
    val result: ResultModel? = null,

    @field:SerializedName("status")
    val status: StatusModel? = null
)
