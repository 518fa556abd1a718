/*
 * Declares an empty class with no members, which CachedRadioMapper takes as a constructor
 * dependency.
 */
package horizon.radio.orange.com.cache.mappers.radio

class CachedGenreMapper
