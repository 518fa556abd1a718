/*
 * Pairs a required day number with an optional day name that defaults to null.
 */
package horizon.radio.orange.com.cache.models.alarm

import horizon.radio.orange.com.cache.models.CacheModel

class CachedAlarm(
 val dayName: String? = null,
 val dayNumber: Int) : CacheModel
