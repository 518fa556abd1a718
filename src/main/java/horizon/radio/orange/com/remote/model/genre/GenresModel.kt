package horizon.radio.orange.com.remote.model.genre

import com.google.gson.annotations.SerializedName
import horizon.radio.orange.com.remote.model.status.StatusModel

/**
 * List of genres (genres/radios, genres/podcasts).
 */
data class GenresModel(

    @field:SerializedName("result")
    val result: List<ResultModel>? = null,

    @field:SerializedName("status")
    val status: StatusModel? = null
)
