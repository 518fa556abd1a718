/*
 * Cache model for one track; all fields except permalink are nullable, and isFavourite is mutable
 * and starts false.
 */
package horizon.radio.orange.com.cache.models.radio

import horizon.radio.orange.com.cache.models.CacheModel

data class CachedTrack(
        val arrayUrls: String?,
        val artist: String?,
        val credit: String?,
        val permalink: String="",
        val song: String?,
        val type: String?,
        val urlImage: String?,
        val wikiBio: String?,
        var isFavourite:Boolean?=false
) : CacheModel
