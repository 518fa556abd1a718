/*
 * Describes one podcast as Gson decodes it from a JSON object, with each property bound to its
 * snake_case key through @SerializedName. Every property is nullable and defaults to null, so a
 * key missing from the payload leaves its property null, and every reader must handle that. It
 * nests an EpisodeItem and a list of LinkModel, and the podcast list and search response envelopes
 * both carry it.
 */
package horizon.radio.orange.com.remote.model.podcasts

import com.google.gson.annotations.SerializedName
import horizon.radio.orange.com.remote.model.episode.EpisodeItem
import horizon.radio.orange.com.remote.model.link.LinkModel

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which lets Gson build the object and leave absent fields at null. The property lastEpisode is
 * filled from the key last_show rather than from a key of its own name, so a change on the JSON
 * side means editing that annotation. Dates stay raw strings and numeric flags stay nullable Int,
 * with no parsing or validation here.
 */
data class PodcastItemModel  (

    @SerializedName("keywords"         ) val keywords        : String?          = null,
    @SerializedName("indice_dispo"     ) val indiceDispo     : Int?             = null,
    @SerializedName("description"      ) val description     : String?          = null,
    @SerializedName("language"         ) val language        : String?          = null,
    @SerializedName("external_id"      ) val externalId      : Int?             = null,
    @SerializedName("type"             ) val type            : String?          = null,
    @SerializedName("enabled"          ) val enabled         : Int?             = null,
    @SerializedName("sid"              ) val sid             : String?          = null,
    @SerializedName("url_logo_medium"  ) val urlLogoMedium   : String?          = null,
    @SerializedName("url_logo"         ) val urlLogo         : String?          = null,
    @SerializedName("modification_date") val modificationDate: String?          = null,
    @SerializedName("last_show"        ) val lastEpisode: EpisodeItem?    = null,
    @SerializedName("links"            ) val links           : List<LinkModel>? = null,
    @SerializedName("url_facebook"     ) val urlFacebook     : String?          = null,
    @SerializedName("slug"             ) val slug            : String?          = null,
    @SerializedName("url_logo_large"   ) val urlLogoLarge    : String?          = null,
    @SerializedName("ps_name"          ) val psName          : String?          = null,
    @SerializedName("audience"         ) val audience        : Int?             = null,
    @SerializedName("pi_code"          ) val piCode          : String?          = null,
    @SerializedName("url_web"          ) val urlWeb          : String?          = null,
    @SerializedName("url_twitter"      ) val urlTwitter      : String?          = null,
    @SerializedName("baseline"         ) val baseline        : String?          = null,
    @SerializedName("creation_date"    ) val creationDate    : String?          = null,
    @SerializedName("service_label"    ) val serviceLabel    : String?          = null,
    @SerializedName("meta"             ) val meta            : Int?             = null,
    @SerializedName("name"             ) val name            : String?          = null,
    @SerializedName("permalink"        ) val permalink       : String?          = null,
    @SerializedName("url_logo_small"   ) val urlLogoSmall    : String?          = null,
    @SerializedName("radio_url_logo"    ) val radioUrlLogo    : String?  = null,
    @SerializedName("radio_name"        ) val radioName       : String?  = null,
    @SerializedName("radio_permalink"      ) val radioPermalink     : String? = null

)
