package horizon.radio.orange.com.remote.model.continent

import com.google.gson.annotations.SerializedName

import horizon.radio.orange.com.remote.model.link.LinkModel

/**
 * Data class ContinentModel is the model to get a Continent
 *
 * @param code nullable : Continent code
 * @param name nullable : Continent name
 * @param links nullable : Links of the Continent
 * @param type nullable : Type of the Continent
 *
 * @see LinkModel
 *
 */
data class ContinentModel(

    /**
     * Continent code
     */
    @SerializedName("code")
    val code: String? = null,

    /**
     * Continent name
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
     * Continent type
     */
    @SerializedName("type")
    val type: String? = null
)
