package horizon.radio.orange.com.remote.model.country

import com.google.gson.annotations.SerializedName

import horizon.radio.orange.com.remote.model.link.LinkModel

/**
 * Data class CountryModel is the model to get a Country
 *
 * @param code nullable : Country code
 * @param name nullable : Country name
 * @param links nullable : Links of the Country
 * @param type nullable : Type of the Country
 *
 * @see LinkModel
 *
 */
data class CountryModel(

    /**
     * Country code
     */
    @SerializedName("code")
    val code: String? = null,

    /**
     * Country name
     */
    @SerializedName("name")
    val name: String? = null,

    /**
     * List of LinkModel for links
     *
     * @see LinkModel
     */
    @SerializedName("links")
    val links: List<LinkModel>? = null,

    /**
     * Country type
     */
    @SerializedName("type")
    val type: String? = null
)
