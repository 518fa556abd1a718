/*
 * Streams the alarm's selected day ids from the repository; it takes no input, so its parameter
 * type is Unit.
 */
package horizon.radio.orange.com.domain.interactors.alarm

import horizon.radio.orange.com.domain.executor.FlowableUseCase
import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.repository.AlarmRepository

class SelectAlarmSelectedDays(private val alarmRepository: AlarmRepository, postExecutionThread: PostExecutionThread) : FlowableUseCase<List<Int>, Unit>(postExecutionThread) {

    /**
     * The repository must return Flowable<List<Int>> for this inferred override to compile.
     */
    override fun flowableUseCase(params: Unit?) = alarmRepository.selectAlarmDays()
}
