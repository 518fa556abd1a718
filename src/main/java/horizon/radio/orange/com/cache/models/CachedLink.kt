/*
 * Holds a nullable rel and href pair as a cache model with data-class equality.
 */
package horizon.radio.orange.com.cache.models

data class CachedLink(val rel: String?, val href: String?): CacheModel
