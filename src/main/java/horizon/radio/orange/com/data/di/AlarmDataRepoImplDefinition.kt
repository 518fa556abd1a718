/*
 * Koin definition function that builds an AlarmDataRepoImpl around an AlarmDataStoreFactory
 * resolved from the calling scope.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.AlarmDataRepoImpl
import horizon.radio.orange.com.data.store.alarm.AlarmDataStoreFactory

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AlarmDataRepoImplDefinition : Function2<Scope, DefinitionParameters, AlarmDataRepoImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AlarmDataRepoImpl {
        // Needs an AlarmDataStoreFactory registered in the container; the definition parameters
        // are never read.
        val alarmDataStoreFactory: AlarmDataStoreFactory = scope.get()
        return AlarmDataRepoImpl(alarmDataStoreFactory)
    }

}
