/*
 * Describes one radio station as Gson decodes it from a JSON object. It holds text fields, integer
 * flags and ids, and nested genre, link and live objects. Each property's backing field carries
 * its JSON key, so Gson reads and writes the snake_case names rather than the Kotlin names.
 */
package horizon.radio.orange.com.remote.model.radio

import com.google.gson.annotations.SerializedName
import horizon.radio.orange.com.remote.model.genre.GenreModel
import horizon.radio.orange.com.remote.model.link.LinkModel
import horizon.radio.orange.com.remote.model.live.LiveModel

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor. A key that is
 * missing from the JSON, or sent as null, leaves its property null, and callers must null-check
 * each one. Dates stay raw strings and are never parsed. The enabled, external_id and meta values
 * must be JSON numbers that fit an Int, or Gson fails the whole decode.
 */
data class RadioItemModel(

	@field:SerializedName("audience")
	val audience: String? = null,

	@field:SerializedName("baseline")
	val baseline: String? = null,

	@field:SerializedName("creation_date")
	val creationDate: String? = null,

	@field:SerializedName("description")
	val description: String? = null,

	@field:SerializedName("enabled")
	val enabled: Int? = null,

	@field:SerializedName("external_id")
	val externalId: Int? = null,

	@field:SerializedName("genres")
	val genres: List<GenreModel>? = null,

	@field:SerializedName("history")
	val history: String? = null,

	@field:SerializedName("keywords")
	val keywords: String? = null,

	@field:SerializedName("language")
	val language: String? = null,

	@field:SerializedName("links")
	val links: List<LinkModel>? = null,

	@field:SerializedName("live")
	val live: LiveModel? = null,

	@field:SerializedName("meta")
	val meta: Int? = null,

	@field:SerializedName("modification_date")
	val modificationDate: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("permalink")
	val permalink: String? = null,

	@field:SerializedName("pi_code")
	val piCode: String? = null,

	@field:SerializedName("ps_name")
	val psName: String? = null,

	@field:SerializedName("service_label")
	val serviceLabel: String? = null,

	@field:SerializedName("sid")
	val sid: String? = null,

	@field:SerializedName("slug")
	val slug: String? = null,

	@field:SerializedName("type")
	val type: String? = null,

	@field:SerializedName("url_facebook")
	val urlFacebook: String? = null,

	@field:SerializedName("url_logo")
	val urlLogo: String? = null,

	@field:SerializedName("url_logo_large")
	val urlLogoLarge: String? = null,

	@field:SerializedName("url_logo_medium")
	val urlLogoMedium: String? = null,

	@field:SerializedName("url_logo_small")
	val urlLogoSmall: String? = null,

	@field:SerializedName("url_twitter")
	val urlTwitter: String? = null,

	@field:SerializedName("url_web")
	val urlWeb: String? = null
)
