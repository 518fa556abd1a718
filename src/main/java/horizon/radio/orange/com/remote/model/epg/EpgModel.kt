/*
 * Holds one entry of the list that EpgItemsResponseModel carries, as Gson reads it from JSON,
 * keeping dates and days as raw strings and duration and start time as integers, with no parsing
 * or checks of its own.
 */
package horizon.radio.orange.com.remote.model.epg

import com.google.gson.annotations.SerializedName

/**
 * Gson matches each property by its SerializedName key, not by the Kotlin name; because every
 * parameter defaults to null, Kotlin emits a no-argument constructor, so keys absent from the JSON
 * stay null and callers must null-check each field.
 */
data class EpgModel(
    @SerializedName("begin_date")
    val beginDate: String? = null,
    @SerializedName("days")
    val days: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("end_date")
    val endDate: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("podcast_permalink")
    val podcastPermalink: String? = null,
    @SerializedName("podcast_url_logo")
    val podcastUrlLogo: String? = null,
    @SerializedName("podcast_url_logo_large")
    val podcastUrlLogoLarge: String? = null,
    @SerializedName("podcast_url_logo_medium")
    val podcastUrlLogoMedium: String? = null,
    @SerializedName("podcast_url_logo_small")
    val podcastUrlLogoSmall: String? = null,
    @SerializedName("radio_permalink")
    val radioPermalink: String? = null,
    @SerializedName("radio_url_logo")
    val radioUrlLogo: String? = null,
    @SerializedName("radio_url_logo_large")
    val radioUrlLogoLarge: String? = null,
    @SerializedName("radio_url_logo_medium")
    val radioUrlLogoMedium: String? = null,
    @SerializedName("radio_url_logo_small")
    val radioUrlLogoSmall: String? = null,
    @SerializedName("start_time")
    val startTime: Int? = null,
    @SerializedName("type")
    val type: String? = null
)
