package horizon.radio.orange.com.remote.model.deezertrack

import com.google.gson.annotations.SerializedName

/**
 * One Deezer track found for a title and an artist; every field may be null.
 */
data class DataItemModel(

    @field:SerializedName("artist")
    val artist: ArtistModel? = null,

    @field:SerializedName("link")
    val link: String? = null,

    @field:SerializedName("duration")
    val duration: Int? = null,

    @field:SerializedName("album")
    val album: AlbumModel? = null,

    @field:SerializedName("title_version")
    val titleVersion: String? = null,

    @field:SerializedName("explicit_lyrics")
    val explicitLyrics: Boolean? = null,

    @field:SerializedName("explicit_content_lyrics")
    val explicitContentLyrics: Int? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("explicit_content_cover")
    val explicitContentCover: Int? = null,

    @field:SerializedName("preview")
    val preview: String? = null,

    @field:SerializedName("readable")
    val readable: Boolean? = null,

    @field:SerializedName("rank")
    val rank: Int? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("title_short")
    val titleShort: String? = null
)
