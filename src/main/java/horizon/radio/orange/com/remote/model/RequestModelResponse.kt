package horizon.radio.orange.com.remote.model

import com.google.gson.annotations.SerializedName

import horizon.radio.orange.com.remote.model.status.StatusModel

/**
 * Data class RequestModelResponse is the model to get the data responses in common for requests
 *
 * @param T nullable : Type of the response
 * @param result nullable : Result of a request
 * @param statusModel nullable : Status of a request
 *
 * @see StatusModel
 *
 */
data class RequestModelResponse<out T>(

    @SerializedName("result")
    val result: T? = null,

    @SerializedName("status")
    private val statusModel: StatusModel? = null
)
