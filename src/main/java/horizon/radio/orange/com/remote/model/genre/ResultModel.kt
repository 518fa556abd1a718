package horizon.radio.orange.com.remote.model.genre

import com.google.gson.annotations.SerializedName
import horizon.radio.orange.com.remote.model.link.LinkModel

/**
 * A genre with its sub-genres (children) and links; every field may be null.
 */
data class ResultModel(

    @field:SerializedName("children")
    val children: List<GenreModel>? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("links")
    val links: List<LinkModel>? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("slug")
    val slug: String? = null
)
