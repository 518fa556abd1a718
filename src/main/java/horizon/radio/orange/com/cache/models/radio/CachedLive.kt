/*
 * Cacheable live entry holding a nullable date, type and CachedTrack, each passed explicitly.
 */
package horizon.radio.orange.com.cache.models.radio

import horizon.radio.orange.com.cache.models.CacheModel

data class CachedLive(
    val date: String?,
    val track: CachedTrack?,
    val type: String?
) : CacheModel
