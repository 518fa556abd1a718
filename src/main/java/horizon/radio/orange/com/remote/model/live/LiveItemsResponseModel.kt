package horizon.radio.orange.com.remote.model.live

import com.google.gson.annotations.SerializedName
import horizon.radio.orange.com.remote.model.paginate.PaginateModel
import horizon.radio.orange.com.remote.model.status.StatusModel

/**
 * Maps the "result" list of live tracks; items is null rather than empty when that key is absent.
 */
data class LiveItemsResponseModel(

    @field:SerializedName("result")
    val items: List<LiveModel>? = null,

    @field:SerializedName("paginate")
    val paginate: PaginateModel? = null,

    @field:SerializedName("status")
    val status: StatusModel? = null
)
