/*
 * Supplies Koin with an InsertSelectedAlarmDays interactor built from the alarm repository and
 * post-execution thread in the resolving scope.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.alarm.InsertSelectedAlarmDays
import horizon.radio.orange.com.domain.repository.AlarmRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object InsertSelectedAlarmDaysFactory :
    Function2<Scope, DefinitionParameters, InsertSelectedAlarmDays> {
    /**
     * The params argument is unused, so a definition using this factory needs no parameters, and
     * each call creates a new interactor.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = InsertSelectedAlarmDays(
        alarmRepository = scope.get<AlarmRepository>(),
        postExecutionThread = scope.get<PostExecutionThread>()
    )
}
