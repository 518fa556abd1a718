/*
 * Describes a radio station as a data class whose fields all have defaults, so it can be built
 * from partial data. It exposes its slug, description, name, logo, modification date and permalink
 * through Streamable, and reports a fixed zero duration.
 */
package horizon.radio.orange.com.domain.model.radio

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.Streamable
import horizon.radio.orange.com.domain.model.genre.Genre
import horizon.radio.orange.com.domain.model.link.Link
import horizon.radio.orange.com.domain.model.live.Live

/**
 * Only isFavourite, cashedDate and favouriteOrder are var. Changing any of them also changes
 * equals and hashCode, which the data class derives from every constructor property.
 */
data class Radio(
    val audience: String? = null,
    val baseline: String? = null,
    val creationDate: String? = null,
    val description: String? = null,
    val enabled: Int? = null,
    val externalId: Int? = null,
    val genres: List<Genre>? = null,
    val history: String? = null,
    val keywords: String? = null,
    val language: String? = null,
    val links: List<Link>? = null,
    val live: Live? = null,
    val meta: Int? = null,
    val modificationDate: String? = null,
    val name: String? = null,
    val permalink: String? = null,
    val piCode: String? = null,
    val psName: String? = null,
    val serviceLabel: String? = null,
    val sid: String? = null,
    val slug: String? = null,
    val type: String? = null,
    val urlFacebook: String? = null,
    val urlLogo: String? = null,
    val urlLogoLarge: String? = null,
    val urlLogoMedium: String? = null,
    val urlLogoSmall: String? = null,
    val urlTwitter: String? = null,
    var isFavourite: Boolean? = false,
    val urlWeb: String? = null,
    var cashedDate: Long? = null,
    var favouriteOrder: Int = 0
): DomainModel, Streamable {
    override fun getSlugStream() = slug

    override fun getDescriptionStream() = description

    override fun getNameStream() = name

    /**
     * Only urlLogo serves as the stream image; the large, medium and small logo fields are not
     * used here.
     */
    override fun getStreamableImage() = urlLogo

    override fun getModificationDateStream() = modificationDate

    override fun getPermalinkStream() = permalink

    /**
     * Always 0L, whatever the radio's fields hold.
     */
    override fun getStreamDuration() = 0L
}
