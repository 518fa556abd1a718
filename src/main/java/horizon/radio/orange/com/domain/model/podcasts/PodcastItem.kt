/*
 * Defines a podcast record in which every property is nullable and has a default, so an instance
 * can be built from any subset of named values, and most of its properties can be set afterwards.
 */
package horizon.radio.orange.com.domain.model.podcasts

import horizon.radio.orange.com.domain.model.DomainModel
import horizon.radio.orange.com.domain.model.link.Link

/**
 * As a data class, its equality, hashCode, copy and toString cover every constructor property,
 * including links and cashedDate. The three radio properties are read-only, so changing them needs
 * copy. isFavourite starts as false rather than null.
 */
data class PodcastItem(
        var keywords: String? = null,
        var indiceDispo: Int? = null,
        var description: String? = null,
        var language: String? = null,
        var externalId: Int? = null,
        var type: String? = null,
        var enabled: Int? = null,
        var sid: String? = null,
        var urlLogoMedium: String? = null,
        var urlLogo: String? = null,
        var modificationDate: String? = null,
        var links: List<Link>? = null,
        var urlFacebook: String? = null,
        var slug: String? = null,
        var urlLogoLarge: String? = null,
        var psName: String? = null,
        var audience: Int? = null,
        var piCode: String? = null,
        var urlWeb: String? = null,
        var urlTwitter: String? = null,
        var baseline: String? = null,
        var creationDate: String? = null,
        var publicationDate: String? = null,
        var serviceLabel: String? = null,
        var meta: Int? = null,
        var name: String? = null,
        var permalink: String? = null,
        var urlLogoSmall: String? = null,
        var isFavourite: Boolean? = false,
        val radioUrlLogo : String? = null,
        val radioName : String?= null,
        val radioPermalink : String? = null,
        var cashedDate: Long? = null
) : DomainModel
