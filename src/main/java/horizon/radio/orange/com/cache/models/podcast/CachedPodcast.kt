/*
 * Describes one podcast as a cacheable record, a data class that implements CacheModel and adds no
 * behaviour beyond what a data class generates.
 */
package horizon.radio.orange.com.cache.models.podcast

import horizon.radio.orange.com.cache.models.CacheModel
import horizon.radio.orange.com.cache.models.CachedLink

/**
 * Only slug must be given; every other property defaults to null, except isFavourite, which starts
 * as false. radioPermalink, radioUrlLogo and radioName are val, so only the constructor or copy
 * can set them, while the rest stay mutable. Equality and hashCode cover every property, including
 * cashedDate, so two records that differ only in cashedDate are not equal.
 */
data class CachedPodcast (
    var slug:String,
    var isFavourite:Boolean? = false,
    var links: List<CachedLink>? = null,
    var keywords:String? = null,
    var indiceDispo:Int? = null,
    var description:String? = null,
    var language:String? = null,
    var externalId:Int? = null,
    var type:String? = null,
    var enabled:Int? = null,
    var sid:String? = null,
    var urlLogoMedium:String? = null,
    var urlLogo:String? = null,
    var modificationDate:String? = null,
    var urlFacebook:String? = null,
    var urlLogoLarge:String? = null,
    var psName:String? = null,
    var audience:Int? = null,
    var piCode:String? = null,
    var urlWeb:String? = null,
    var urlTwitter:String? = null,
    var baseline:String? = null,
    var publicationDate:String? = null,
    var creationDate:String? = null,
    var serviceLabel:String? = null,
    var meta:Int? = null,
    var name:String? = null,
    var permalink:String? = null,
    val radioPermalink:String? = null,
    var urlLogoSmall:String? = null,
    val radioUrlLogo:String? = null,
    val radioName:String? = null,
    var cashedDate:Long? = null

): CacheModel {
}
