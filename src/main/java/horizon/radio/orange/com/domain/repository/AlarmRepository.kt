/*
 * Declares storage of alarm days as integer ids: the stored days are read as a Flowable stream,
 * and selected and unselected sets are written by separate calls.
 */
package horizon.radio.orange.com.domain.repository

import io.reactivex.Completable
import io.reactivex.Flowable

interface AlarmRepository {
    fun selectAlarmDays(): Flowable<List<Int>>
    fun insertSelectedAlarmDays(uids: List<Int>): Completable
    fun deleteUnselectedDays(uids: List<Int>): Completable
}
