/*
 * Supplies Koin with a DeleteUnselectedDays interactor wired to the alarm repository and
 * post-execution thread taken from the resolving scope.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.executor.PostExecutionThread
import horizon.radio.orange.com.domain.interactors.alarm.DeleteUnselectedDays
import horizon.radio.orange.com.domain.repository.AlarmRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeleteUnselectedDaysFactory : Function2<Scope, DefinitionParameters, DeleteUnselectedDays> {
    /**
     * The params argument is unused, and both types must already be bound in the scope or
     * resolution fails.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = DeleteUnselectedDays(
        alarmRepository = scope.get<AlarmRepository>(),
        postExecutionThread = scope.get<PostExecutionThread>()
    )
}
