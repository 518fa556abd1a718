/*
 * Room access for the alarm_days table: a Flowable of every stored day, a bulk insert that
 * replaces rows with the same key, and a delete that drops each row whose day_name is not in the
 * passed list, which Room expands into the IN clause.
 */
package horizon.radio.orange.com.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import horizon.radio.orange.com.cache.models.alarm.CachedAlarmDays
import io.reactivex.Completable
import io.reactivex.Flowable

@Dao
interface CachedAlarmDaysDao {

    @Query("SELECT * FROM alarm_days")
    fun selectAlarmDays(): Flowable<List<CachedAlarmDays>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSelectedAlarmDays(alarmDays: List<CachedAlarmDays>): Completable

    @Query("DELETE FROM alarm_days WHERE day_name NOT IN( :selectedAlarmDays ) ")
    fun deleteUnselectedDays(selectedAlarmDays: List<CachedAlarmDays?>?): Completable

}
