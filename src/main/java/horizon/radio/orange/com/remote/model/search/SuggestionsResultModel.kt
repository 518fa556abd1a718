package horizon.radio.orange.com.remote.model.search

import com.google.gson.annotations.SerializedName

/**
 * The names that the search completion suggests, by type of content. No equals override, so
 * distinct instances never compare equal.
 */
class SuggestionsResultModel(

        @SerializedName("radios")
        val radios: List<String>? = null,

        @SerializedName("podcasts")
        val podcasts: List<String>? = null
)
