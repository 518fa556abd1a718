/*
 * Wraps one page of radio search results with paging and status data, and compares, hashes and
 * prints it by the value of all three fields.
 */
package horizon.radio.orange.com.remote.model.search.radio

import com.google.gson.annotations.SerializedName

import horizon.radio.orange.com.remote.model.paginate.PaginateModel
import horizon.radio.orange.com.remote.model.status.StatusModel

class RadiosResultResponseModel {

    /**
     * Private setters leave these fields read-only outside the class; the SerializedName keys name
     * the JSON fields they come from.
     */
    @SerializedName("paginate")
    var paginate: PaginateModel? = null
        private set

    @SerializedName("result")
    var result: List<RadioResultItemModel>? = null
        private set

    @SerializedName("status")
    var status: StatusModel? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RadiosResultResponseModel) return false

        if (paginate != other.paginate) return false
        // List equality runs element by element through RadioResultItemModel.equals, so pages with
        // the same items in the same order match.
        if (result != other.result) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result1 = paginate?.hashCode() ?: 0
        result1 = 31 * result1 + (result?.hashCode() ?: 0)
        result1 = 31 * result1 + (status?.hashCode() ?: 0)
        return result1
    }

    override fun toString() = "RadiosResultResponseModel(paginate=$paginate, result=$result, status=$status)"
}
