/*
 * Holds a reply that carries one station, which Gson decodes into result alongside paging and
 * status data.
 */
package horizon.radio.orange.com.remote.model.radio

import com.google.gson.annotations.SerializedName
import horizon.radio.orange.com.remote.model.paginate.PaginateModel
import horizon.radio.orange.com.remote.model.status.StatusModel

/**
 * Only result can be read or replaced from outside the class.
 */
data class RadioResponseModel(

	@field:SerializedName("paginate")
	private var paginate: PaginateModel? = null,

	@field:SerializedName("result")
	var result: RadioItemModel? = null,

	@field:SerializedName("status")
	private var status: StatusModel? = null
)
