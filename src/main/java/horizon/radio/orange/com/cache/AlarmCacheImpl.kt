/*
 * Stores alarm days through the RadioDatabase alarm-days DAO. Each day index becomes a
 * CachedAlarmDays row named after its Days constant, and stored rows are read back as plain
 * indexes.
 */
package horizon.radio.orange.com.cache

import horizon.radio.orange.com.cache.db.RadioDatabase
import horizon.radio.orange.com.cache.models.alarm.CachedAlarmDays
import horizon.radio.orange.com.data.repository.AlarmCache
import io.reactivex.Completable
import io.reactivex.Flowable

class AlarmCacheImpl(private val radioDataBase: RadioDatabase) :
    AlarmCache {

    /**
     * Rows are built exactly as in insertSelectedAlarmDays, so an index outside 0 to 6 throws
     * before any delete is issued.
     */
    override fun deleteUnselectedDays(unselected: List<Int>): Completable =
        radioDataBase.cachedAlarmDaysDao()
            .deleteUnselectedDays(unselected.map { CachedAlarmDays(it, Days.values()[it].name) })

    /**
     * Each index picks a Days constant by ordinal, e.g. 2 gives CachedAlarmDays(2, "WEDNESDAY").
     */
    override fun insertSelectedAlarmDays(alarmDays: List<Int>): Completable =
        radioDataBase.cachedAlarmDaysDao()
            .insertSelectedAlarmDays(alarmDays.map { CachedAlarmDays(it, Days.values()[it].name) })

    override fun selectAlarmDays(): Flowable<List<Int>> = radioDataBase.cachedAlarmDaysDao()
        .selectAlarmDays().map { listOfCachedDays ->
            listOfCachedDays.map { cachedDays ->
                cachedDays.dayNumber
            }
        }

}
