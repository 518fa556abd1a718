/*
 * Holds one track's metadata, each field bound by @SerializedName to a snake_case JSON key such as
 * array_urls.
 */
package horizon.radio.orange.com.remote.model.track

import com.google.gson.annotations.SerializedName

/**
 * isFavourite is private, unannotated and defaults to false; arrayUrls is held as a single String,
 * not a list.
 */
data class TrackModel(
    @SerializedName("array_urls")
    val arrayUrls: String? = null,
    @SerializedName("artist")
    val artist: String? = null,
    @SerializedName("credit")
    val credit: String? = null,
    @SerializedName("permalink")
    val permalink: String? = null,
    @SerializedName("song")
    val song: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("url_image")
    val urlImage: String? = null,
    @SerializedName("wiki_bio")
    val wikiBio: String? = null,
    private var isFavourite: Boolean? = false
)
