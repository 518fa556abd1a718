/*
 * Describes one radio station: text details, identifiers, genres, links, live data and logo URLs
 * in several sizes, plus the mutable favourite, cached-date and order fields.
 */
package horizon.radio.orange.com.data.model.radio

import horizon.radio.orange.com.data.model.Entity
import horizon.radio.orange.com.data.model.genre.GenreEntity
import horizon.radio.orange.com.data.model.link.LinkEntity
import horizon.radio.orange.com.data.model.live.LiveEntity

/**
 * All fields except isFavourite, cashedDate and favouriteOrder are val and default to null. Those
 * three are var, so they can change after construction. isFavourite starts as false rather than
 * null, and favouriteOrder is a non-null Int starting at 0. As a data class, equals and hashCode
 * include these mutable fields, so changing them changes equality.
 */
data class RadioItemEntity(

    val audience: String? = null,

    val baseline: String? = null,

    val creationDate: String? = null,

    val description: String? = null,

    val enabled: Int? = null,

    val externalId: Int? = null,

    val genres: List<GenreEntity>? = null,

    val history: String? = null,

    val keywords: String? = null,

    val language: String? = null,

    val links: List<LinkEntity>? = null,

    val live: LiveEntity? = null,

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

    val urlLogoMedium: String?= null,

    val urlLogoSmall: String? = null,

    val urlTwitter: String? = null,

    var isFavourite: Boolean ? = false,

    val urlWeb: String? = null,

    var cashedDate: Long? = null,

    var favouriteOrder: Int = 0

) : Entity
