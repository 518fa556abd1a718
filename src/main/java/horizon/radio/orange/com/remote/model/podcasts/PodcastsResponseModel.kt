/*
 * Holds a list of podcasts together with the paginate and status parts of the JSON envelope. All
 * three are public, and each is null when its key is absent.
 */
package horizon.radio.orange.com.remote.model.podcasts

import com.google.gson.annotations.SerializedName
import horizon.radio.orange.com.remote.model.paginate.PaginateModel
import horizon.radio.orange.com.remote.model.status.StatusModel

data class PodcastsResponseModel  (

    @SerializedName("result"  ) val result   : List<PodcastItemModel>? = null,
    @SerializedName("paginate") val paginate : PaginateModel?    = null,
    @SerializedName("status"  ) val status   : StatusModel?      = null

)
