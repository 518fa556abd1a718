/*
 * Declares storage for the days chosen for an alarm: a Flowable of the stored day numbers, plus
 * Completable operations to delete days and to insert the selected days.
 */
package horizon.radio.orange.com.data.repository

import io.reactivex.Completable
import io.reactivex.Flowable

interface AlarmCache {

    fun selectAlarmDays(): Flowable<List<Int>>
    fun deleteUnselectedDays(days: List<Int>): Completable
    fun insertSelectedAlarmDays(days: List<Int>): Completable
}
