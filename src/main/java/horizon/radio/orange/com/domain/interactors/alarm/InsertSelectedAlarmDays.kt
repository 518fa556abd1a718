/*
 * Hands a list of selected day ids to the alarm repository's insertSelectedAlarmDays and returns
 * the Completable it gives back.
 */
package horizon.radio.orange.com.domain.interactors.alarm

import horizon.radio.orange.com.domain.executor.CompletableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.repository.AlarmRepository
import io.reactivex.Completable

class InsertSelectedAlarmDays(private val alarmRepository: AlarmRepository, postExecutionThread: PostExecutionThread) : CompletableUseCase<List<Int>>(postExecutionThread) {

    override fun buildUseCaseCompletable(selectedDaysIds: List<Int>?): Completable {
        // A null list throws here, synchronously, instead of yielding an erroring Completable; an
        // empty list passes through unchanged.
        if (selectedDaysIds == null) {
            throw IllegalArgumentException("Params can not be null")
        }

        return alarmRepository.insertSelectedAlarmDays(selectedDaysIds)
    }
}
