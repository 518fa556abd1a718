/*
 * Holds one podcast along with the paginate and status parts of the JSON envelope. Only result is
 * public, so callers cannot read the other two.
 */
package horizon.radio.orange.com.remote.model.podcasts

import com.google.gson.annotations.SerializedName
import horizon.radio.orange.com.remote.model.paginate.PaginateModel
import horizon.radio.orange.com.remote.model.status.StatusModel

data class PodcastSearchItem (

    @SerializedName("result"  ) val result   : PodcastItemModel? = null,
    @SerializedName("paginate") private val paginate : PaginateModel? = null,
    @SerializedName("status"  ) private val status   : StatusModel?   = null

)
