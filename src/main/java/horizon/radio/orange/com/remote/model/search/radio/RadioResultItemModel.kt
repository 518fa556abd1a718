/*
 * Describes one radio station returned by a radio search as a JSON object. The SerializedName
 * annotations bind its keys to the constructor properties, which are all nullable, so a missing
 * key leaves null. Equality, hashing and the text form are written by hand over the same 29
 * properties in the same order. Two items holding equal values therefore compare equal and share a
 * hash, as long as the nested LinkModel and LiveModel values also compare by value. Any property
 * added to the constructor has to be added to all three methods, or that agreement breaks.
 */
package horizon.radio.orange.com.remote.model.search.radio

import com.google.gson.annotations.SerializedName

import horizon.radio.orange.com.remote.model.link.LinkModel
import horizon.radio.orange.com.remote.model.live.LiveModel

/**
 * Every constructor parameter has a default, so the class can be built with no arguments. The
 * genres property is private and is read only by equals, hashCode and toString here.
 */
class RadioResultItemModel(

        @SerializedName("audience")
        val audience: String? = null,

        @SerializedName("baseline")
        val baseline: String? = null,

        @SerializedName("creation_date")
        val creationDate: String? = null,

        @SerializedName("description")
        val description: String? = null,

        @SerializedName("enabled")
        val enabled: Int? = null,

        @SerializedName("external_id")
        val externalId: Int? = null,

        @SerializedName("genres")
        private val genres: String? = null,

        @SerializedName("history")
        val history: String? = null,

        @SerializedName("keywords")
        val keywords: String? = null,

        @SerializedName("language")
        val language: String? = null,

        @SerializedName("links")
        val links: List<LinkModel>? = null,

        @SerializedName("live")
        val live: LiveModel? = null,

        @SerializedName("meta")
        val meta: Int? = null,

        @SerializedName("modification_date")
        val modificationDate: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("permalink")
        val permalink: String? = null,

        @SerializedName("pi_code")
        val piCode: String? = null,

        @SerializedName("ps_name")
        val psName: String? = null,

        @SerializedName("service_label")
        val serviceLabel: String? = null,

        @SerializedName("sid")
        val sid: String? = null,

        @SerializedName("slug")
        val slug: String? = null,

        @SerializedName("type")
        val type: String? = null,

        @SerializedName("url_facebook")
        val urlFacebook: String? = null,

        @SerializedName("url_logo")
        val urlLogo: String? = null,

        @SerializedName("url_logo_large")
        val urlLogoLarge: String? = null,

        @SerializedName("url_logo_medium")
        val urlLogoMedium: String? = null,

        @SerializedName("url_logo_small")
        val urlLogoSmall: String? = null,

        @SerializedName("url_twitter")
        val urlTwitter: String? = null,

        @SerializedName("url_web")
        val urlWeb: String? = null
) {
    // Compares property by property and stops at the first difference. Kotlin's != calls equals
    // and treats two nulls as equal, so a null and an empty string still differ.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RadioResultItemModel) return false

        if (audience != other.audience) return false
        if (baseline != other.baseline) return false
        if (creationDate != other.creationDate) return false
        if (description != other.description) return false
        // The Int? fields compare by numeric value, not by boxed identity.
        if (enabled != other.enabled) return false
        if (externalId != other.externalId) return false
        // Reading other.genres works because private members are visible to any instance of the
        // same class.
        if (genres != other.genres) return false
        if (history != other.history) return false
        if (keywords != other.keywords) return false
        if (language != other.language) return false
        // List equality goes element by element in order, so the result here rests on LinkModel's
        // own equals.
        if (links != other.links) return false
        // This relies in the same way on LiveModel's equals; without a value-based one, separately
        // built items differ here.
        if (live != other.live) return false
        if (meta != other.meta) return false
        if (modificationDate != other.modificationDate) return false
        if (name != other.name) return false
        if (permalink != other.permalink) return false
        if (piCode != other.piCode) return false
        if (psName != other.psName) return false
        if (serviceLabel != other.serviceLabel) return false
        if (sid != other.sid) return false
        if (slug != other.slug) return false
        if (type != other.type) return false
        if (urlFacebook != other.urlFacebook) return false
        if (urlLogo != other.urlLogo) return false
        if (urlLogoLarge != other.urlLogoLarge) return false
        if (urlLogoMedium != other.urlLogoMedium) return false
        if (urlLogoSmall != other.urlLogoSmall) return false
        if (urlTwitter != other.urlTwitter) return false
        if (urlWeb != other.urlWeb) return false

        return true
    }

    // Folds each property's hash into an Int with the multiplier 31, in the same order as equals,
    // so equal items always hash alike. A null property adds 0, and overflow wraps silently.
    override fun hashCode(): Int {
        var result = audience?.hashCode() ?: 0
        // Worked example: with audience "a" (hash 97) and baseline "b" (hash 98), result is 31 *
        // 97 + 98 = 3105 after this line.
        result = 31 * result + (baseline?.hashCode() ?: 0)
        result = 31 * result + (creationDate?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (enabled?.hashCode() ?: 0)
        result = 31 * result + (externalId?.hashCode() ?: 0)
        result = 31 * result + (genres?.hashCode() ?: 0)
        result = 31 * result + (history?.hashCode() ?: 0)
        result = 31 * result + (keywords?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        // A list's hash combines its elements' hashes in order, so reordering links changes the
        // result.
        result = 31 * result + (links?.hashCode() ?: 0)
        result = 31 * result + (live?.hashCode() ?: 0)
        result = 31 * result + (meta?.hashCode() ?: 0)
        result = 31 * result + (modificationDate?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (permalink?.hashCode() ?: 0)
        result = 31 * result + (piCode?.hashCode() ?: 0)
        result = 31 * result + (psName?.hashCode() ?: 0)
        result = 31 * result + (serviceLabel?.hashCode() ?: 0)
        result = 31 * result + (sid?.hashCode() ?: 0)
        result = 31 * result + (slug?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (urlFacebook?.hashCode() ?: 0)
        result = 31 * result + (urlLogo?.hashCode() ?: 0)
        result = 31 * result + (urlLogoLarge?.hashCode() ?: 0)
        result = 31 * result + (urlLogoMedium?.hashCode() ?: 0)
        result = 31 * result + (urlLogoSmall?.hashCode() ?: 0)
        result = 31 * result + (urlTwitter?.hashCode() ?: 0)
        result = 31 * result + (urlWeb?.hashCode() ?: 0)
        return result
    }

    // Prints every property, the private genres included, with lists and nested models shown
    // through their own toString.
    override fun toString() = "RadioResultItemModel(audience=$audience, baseline=$baseline, creationDate=$creationDate, description=$description, enabled=$enabled, externalId=$externalId, genres=$genres, history=$history, keywords=$keywords, language=$language, links=$links, live=$live, meta=$meta, modificationDate=$modificationDate, name=$name, permalink=$permalink, piCode=$piCode, psName=$psName, serviceLabel=$serviceLabel, sid=$sid, slug=$slug, type=$type, urlFacebook=$urlFacebook, urlLogo=$urlLogo, urlLogoLarge=$urlLogoLarge, urlLogoMedium=$urlLogoMedium, urlLogoSmall=$urlLogoSmall, urlTwitter=$urlTwitter, urlWeb=$urlWeb)"
}
