/*
 * Holds one podcast item's fields as an Entity, every one nullable and defaulted, so an item can
 * be built with no arguments or with only the named fields at hand, and data-class equality
 * compares all fields together.
 */
package horizon.radio.orange.com.data.model.podcasts

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.link.LinkEntity

/**
 * Only links, publicationDate and cashedDate are var and can change after construction; since they
 * take part in equals and hashCode, changing them on an item held as a hash key changes its hash.
 * isFavourite defaults to false, not null.
 */
data class PodcastItemEntity(
    val keywords: String? = null,
    val indiceDispo: Int? = null,
    val description: String? = null,
    val language: String? = null,
    val externalId: Int? = null,
    val type: String? = null,
    val enabled: Int? = null,
    val sid: String? = null,
    val urlLogoMedium: String? = null,
    val urlLogo: String? = null,
    val modificationDate: String? = null,
    var links: List<LinkEntity>? = null,
    val urlFacebook: String? = null,
    val slug: String? = null,
    val urlLogoLarge: String? = null,
    val psName: String? = null,
    val audience: Int? = null,
    val piCode: String? = null,
    val urlWeb: String? = null,
    val urlTwitter: String? = null,
    val baseline: String? = null,
    val creationDate: String? = null,
    var publicationDate: String? = null,
    val serviceLabel: String? = null,
    val meta: Int? = null,
    val name: String? = null,
    val permalink: String? = null,
    val urlLogoSmall: String? = null,
    val isFavourite: Boolean? = false,
    val radioUrlLogo: String? = null,
    val radioName: String? = null,
    val radioPermalink: String? = null,
    var cashedDate: Long? = null
) : Entity
