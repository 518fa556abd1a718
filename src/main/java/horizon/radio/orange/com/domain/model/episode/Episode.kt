/*
 * Holds one podcast episode and exposes it through Streamable by returning its own fields. Most
 * fields are read-only and nullable; podcastsSlug, isPlayed, isSeen, downloadedFilePath,
 * downloadStatus and downloadSyncTime are var, so play, seen and download state can be changed
 * after construction.
 */
package horizon.radio.orange.com.domain.model.episode

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.Streamable
import horizon.radio.orange.com.domain.model.link.Link

/**
 * downloadedFilePath is the only parameter without a default, so every construction must pass it,
 * even as null. The generated equals and hashCode cover all fields, including the mutable ones.
 */
data class Episode(
    var podcastsSlug: String? = null,
    var isPlayed: Boolean? = false,
    var isSeen: Boolean = false,
    var downloadedFilePath: String?,

    val podcastName: String? = null,
    val audience: Int? = null,
    val keywords: String? = null,
    val author: String? = null,
    val indiceDispo: Int? = null,
    val podcastPermalink: String? = null,
    val description: String? = null,
    val lon: String? = null,
    val history: Int? = null,
    val creationDate: String? = null,
    val type: String? = null,
    val duration: Int? = null,
    val pubDate: String? = null,
    val podcastUrlLogoLarge: String? = null,
    val isLive: String? = null,
    val urlFastairReport: String? = null,
    val podcastUrlLogo: String? = null,
    val podcastUrlLogoSmall: String? = null,
    val name: String? = null,
    val links: List<Link>? = null,
    val permalink: String? = null,
    val slug: String? = null,
    val lat: String? = null,
    val podcastUrlLogoMedium: String? = null,
    var downloadStatus: Int? = null,
    var downloadSyncTime: Long? = null
) : DomainModel, Streamable {


    override fun getSlugStream(): String? {
        return this.slug
    }

    override fun getDescriptionStream(): String? {
        return this.description
    }

    override fun getNameStream(): String? {
        return this.name
    }

    /**
     * Uses the medium logo, not the small, large or default one.
     */
    override fun getStreamableImage(): String? {
        return this.podcastUrlLogoMedium
    }

    /**
     * Returns creationDate, not pubDate, as the modification date.
     */
    override fun getModificationDateStream(): String? {
        return this.creationDate
    }

    override fun getPermalinkStream(): String? {
        return this.permalink
    }

    /**
     * Widens the Int duration to Long; a null duration stays null.
     */
    override fun getStreamDuration(): Long? {
        return duration?.toLong()
    }

}
