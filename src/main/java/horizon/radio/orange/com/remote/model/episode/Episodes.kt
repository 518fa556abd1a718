/*
 * Wraps one response page: the list of episodes plus its pagination and status blocks.
 */
package horizon.radio.orange.com.remote.model.episode

import com.google.gson.annotations.SerializedName
import horizon.radio.orange.com.remote.model.paginate.PaginateModel
import horizon.radio.orange.com.remote.model.status.StatusModel

/**
 * A missing "result" key leaves result null, which differs from an empty list.
 */
data class Episodes (

    @SerializedName("result") val result : List<EpisodeItem>? = null,
    @SerializedName("paginate") val paginate : PaginateModel? = null,
    @SerializedName("status") val status : StatusModel? = null
)
