/*
 * Implements AlarmRepository by passing each call, with its arguments unchanged, to whatever store
 * the factory returns; the factory is asked again on every call, so no store is kept here.
 */
package horizon.radio.orange.com.data

import horizon.radio.orange.com.data.store.alarm.AlarmDataStoreFactory
import horizon.radio.orange.com.domain.repository.AlarmRepository
import io.reactivex.Completable
import io.reactivex.Flowable

class AlarmDataRepoImpl(private val factory:AlarmDataStoreFactory):
        AlarmRepository {
    override fun deleteUnselectedDays(unselected:List<Int>):Completable{
        return factory.getStore().deleteUnselectedDays(unselected)
    }

    override fun selectAlarmDays():Flowable<List<Int>>{
        return factory.getStore().selectAlarmDays()
    }

    override fun insertSelectedAlarmDays(selectedDays:List<Int>):Completable{
        return factory.getStore().insertSelectedAlarmDays(selectedDays)
    }
}
