/*
 * Wraps a Gson-parsed reply: the "result" list of EpgModel entries and its StatusModel, either
 * null when absent.
 */
package horizon.radio.orange.com.remote.model.epg

import com.google.gson.annotations.SerializedName
import horizon.radio.orange.com.remote.model.status.StatusModel

data class EpgItemsResponseModel(
    @SerializedName("result")
    val items: MutableList<EpgModel>? = null,
    @SerializedName("status")
    val status: StatusModel? = null
)
