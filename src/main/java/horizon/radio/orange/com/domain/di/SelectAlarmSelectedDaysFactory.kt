/*
 * Supplies Koin with a SelectAlarmSelectedDays interactor wired to the alarm repository and
 * post-execution thread from the resolving scope.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.alarm.SelectAlarmSelectedDays
import horizon.radio.orange.com.domain.repository.AlarmRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SelectAlarmSelectedDaysFactory :
    Function2<Scope, DefinitionParameters, SelectAlarmSelectedDays> {
    /**
     * The params argument is unused, and both dependencies must already be bound in the scope or
     * resolution fails.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = SelectAlarmSelectedDays(
        alarmRepository = scope.get<AlarmRepository>(),
        postExecutionThread = scope.get<PostExecutionThread>()
    )
}
