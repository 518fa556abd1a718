package horizon.radio.orange.com.remote.model.continent

import com.google.gson.annotations.SerializedName

import horizon.radio.orange.com.remote.model.status.StatusModel

/**
 * Data class ContinentsResponse is the model to get the response of the request for getting the continents
 *
 * @param result list of the continents
 * @param status status model of the request
 *
 * @see ContinentModel
 * @see StatusModel
 *
 */
data class ContinentsResponse(

    /**
     * List of Continents
     */
    @SerializedName("result")
    val result: List<ContinentModel>? = null,

    /**
     * Status of the request
     *
     * @see StatusModel
     */
    @SerializedName("status")
    val status: StatusModel? = null
)
