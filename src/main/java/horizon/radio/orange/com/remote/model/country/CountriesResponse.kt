package horizon.radio.orange.com.remote.model.country

import com.google.gson.annotations.SerializedName

import horizon.radio.orange.com.remote.model.status.StatusModel

/**
 * Data class CountriesResponse is the model to get the response of the request for getting the countries
 *
 * @param result list of the countries
 * @param status status model of the request
 *
 * @see CountryModel
 * @see StatusModel
 *
 */
data class CountriesResponse(

    /**
     * List of Countries
     */
    @SerializedName("result")
    val result: List<CountryModel>? = null,

    /**
     * Status of the request
     */
    @SerializedName("status")
    val status: StatusModel? = null
)
