package horizon.radio.orange.com.remote.model.link

import com.google.gson.annotations.SerializedName

/**
 * A link of a resource: its relation name and its address.
 */
data class LinkModel(

    @field:SerializedName("rel")
    val rel: String? = null,

    @field:SerializedName("href")
    val href: String? = null
)
