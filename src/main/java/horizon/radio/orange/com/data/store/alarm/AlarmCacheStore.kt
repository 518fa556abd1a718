/*
 * Thin wrapper over AlarmCache that forwards alarm days, given as Ints, for deletion, insertion
 * and reading. AlarmDataStoreFactory returns this instance.
 */
package horizon.radio.orange.com.data.store.alarm

import horizon.radio.orange.com.data.repository.AlarmCache
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Cache store for alarm days backed by an instance of [AlarmCache].
 */

class AlarmCacheStore(
        private val alarmCache: AlarmCache
) {
    fun deleteUnselectedDays(unselected: List<Int>): Completable {
        return alarmCache.deleteUnselectedDays(unselected)
    }

    fun insertSelectedAlarmDays(alarmDays: List<Int>): Completable {
        return alarmCache.insertSelectedAlarmDays(alarmDays)
    }

    /**
     * The read side is a Flowable, unlike the two Completable writes.
     */
    fun selectAlarmDays(): Flowable<List<Int>> {
        return alarmCache.selectAlarmDays()
    }

}
