/*
 * Holds the same two values as CachedAlarm, number first, as a plain class without value equality.
 */
package horizon.radio.orange.com.cache.models.alarm

import horizon.radio.orange.com.cache.models.CacheModel

class CachedAlarmDays(
    val  dayNumber: Int,
    val  dayName: String? = null): CacheModel
