package horizon.radio.orange.com.cache.models

/**
 * Marker interface implemented by all Cache models.
 */
interface CacheModel
