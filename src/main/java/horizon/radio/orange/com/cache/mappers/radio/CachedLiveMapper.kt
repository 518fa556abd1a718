/*
 * Declares a class that holds a CachedTrackMapper and defines no members of its own.
 */
package horizon.radio.orange.com.cache.mappers.radio

class CachedLiveMapper( private val cachedTrackMapper: CachedTrackMapper  )
