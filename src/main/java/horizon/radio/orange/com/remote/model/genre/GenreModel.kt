package horizon.radio.orange.com.remote.model.genre

import com.google.gson.annotations.SerializedName

/**
 * One genre as read from JSON; a missing key leaves its field null.
 */
data class GenreModel(

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("slug")
    val slug: String? = null,

    @field:SerializedName("type")
    val type: String? = null
)
