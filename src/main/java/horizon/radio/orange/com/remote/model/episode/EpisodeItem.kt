/*
 * Holds one episode record decoded by Gson, with each property bound to its JSON key through
 * @SerializedName, including keys such as "isLive" that differ from snake_case. Every property is
 * nullable and defaults to null, so a key missing from the payload leaves that property null
 * rather than failing.
 */
package horizon.radio.orange.com.remote.model.episode

import com.google.gson.annotations.SerializedName
import horizon.radio.orange.com.remote.model.link.LinkModel

/**
 * The author, lon, lat and isLive properties are typed Any?, so Gson fills them with whatever JSON
 * value arrives (a string, a Double for numbers, a Boolean or a map), and callers must check the
 * runtime type before use.
 */
data class EpisodeItem(


    @SerializedName("podcast_name") val podcastName : String? = null,
    @SerializedName("audience") val audience : Int? = null,
    @SerializedName("keywords") val keywords : String? = null,
    @SerializedName("author") val author : Any? = null,
    @SerializedName("indice_dispo") val indiceDispo : Int? = null,
    @SerializedName("podcast_permalink") val podcastPermalink : String? = null,
    @SerializedName("description") val description : String? = null,
    @SerializedName("lon") val lon : Any? = null,
    @SerializedName("history") val history : Int? = null,
    @SerializedName("creation_date") val creationDate : String? = null,
    @SerializedName("type") val type : String? = null,
    @SerializedName("duration") val duration : Int? = null,
    @SerializedName("pub_date") val pubDate : String? = null,
    @SerializedName("podcast_url_logo_large") val podcastUrlLogoLarge : String? = null,
    @SerializedName("isLive") val isLive : Any? = null,
    @SerializedName("url_fastair_report") val urlFastairReport : String? = null,
    @SerializedName("podcast_url_logo") val podcastUrlLogo : String? = null,
    @SerializedName("podcast_url_logo_small") val podcastUrlLogoSmall : String? = null,
    @SerializedName("name") val name : String? = null,

    @SerializedName("links") val links : List<LinkModel>? = null,
    @SerializedName("permalink") val permalink : String? = null,
    @SerializedName("slug") val slug : String? = null,
    @SerializedName("lat") val lat : Any? = null,
    @SerializedName("podcast_url_logo_medium") val podcastUrlLogoMedium : String? = null
)
