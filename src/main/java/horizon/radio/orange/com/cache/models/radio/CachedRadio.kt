/*
 * Cacheable radio station record: slug is the only required field, every other descriptive field
 * is nullable and immutable, and only the favourite flag, order and cashedDate can change
 * afterwards.
 */
package horizon.radio.orange.com.cache.models.radio

import horizon.radio.orange.com.cache.models.CacheModel

/**
 * Data class equality and hashCode include the var properties, so changing isFavourite or
 * favouriteOrder changes how an instance compares and hashes.
 */
data class CachedRadio(
    val slug: String,
    val audience: String? = null,
    val baseline: String? = null,
    val creationDate: String? = null,
    val description: String? = null,
    val enabled: Int? = null,
    val externalId: Int? = null,
    val history: String? = null,
    val keywords: String? = null,
    val language: String? = null,
    val meta: Int? = null,
    val modificationDate: String? = null,
    val name: String? = null,
    val permalink: String? = null,
    val piCode: String? = null,
    val psName: String? = null,
    val serviceLabel: String? = null,
    val sid: String? = null,
    val type: String? = null,
    val urlFacebook: String? = null,
    val urlLogo: String? = null,
    val urlLogoLarge: String? = null,
    val urlLogoMedium: String? = null,
    val urlLogoSmall: String? = null,
    val urlTwitter: String? = null,
    val urlWeb: String? = null,


    var isFavourite: Boolean? = false,
    var favouriteOrder: Int = 0,
    var cashedDate: Long? = null
) : CacheModel
