package horizon.radio.orange.com.remote.model.deezertrack

import com.google.gson.annotations.SerializedName

/**
 * Album of a Deezer track; every field may be null.
 */
data class AlbumModel(

    @field:SerializedName("cover")
    val cover: String? = null,

    @field:SerializedName("tracklist")
    val tracklist: String? = null,

    @field:SerializedName("cover_xl")
    val coverXl: String? = null,

    @field:SerializedName("cover_medium")
    val coverMedium: String? = null,

    @field:SerializedName("cover_small")
    val coverSmall: String? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("cover_big")
    val coverBig: String? = null
)
