/*
 * Holds a reply that carries many stations, with paging and status data decoded beside them.
 */
package horizon.radio.orange.com.remote.model.radio

import com.google.gson.annotations.SerializedName
import horizon.radio.orange.com.remote.model.paginate.PaginateModel
import horizon.radio.orange.com.remote.model.status.StatusModel

/**
 * A missing result key leaves the list null rather than empty.
 */
data class RadiosResponseModel(

	@field:SerializedName("paginate")
	val paginate: PaginateModel? = null,

	@field:SerializedName("result")
	val result: List<RadioItemModel>? = null,

	@field:SerializedName("status")
	val status: StatusModel? = null
)
