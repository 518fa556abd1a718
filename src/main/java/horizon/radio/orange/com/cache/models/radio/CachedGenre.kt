/*
 * Cacheable genre value; all three fields default to null, so no-argument construction works.
 */
package horizon.radio.orange.com.cache.models.radio

import horizon.radio.orange.com.cache.models.CacheModel

data class CachedGenre(
    val name: String? = null,
    val slug: String? = null,
    val type: String? = null
) : CacheModel
