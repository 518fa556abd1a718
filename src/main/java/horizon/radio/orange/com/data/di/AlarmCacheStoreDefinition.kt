/*
 * Koin definition function that resolves an AlarmCache from the calling scope and wraps it in a
 * new AlarmCacheStore.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.repository.AlarmCache
import horizon.radio.orange.com.data.store.alarm.AlarmCacheStore

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AlarmCacheStoreDefinition : Function2<Scope, DefinitionParameters, AlarmCacheStore> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AlarmCacheStore {
        // Koin's get throws if no AlarmCache definition is registered in this scope.
        val alarmCache: AlarmCache = scope.get()
        return AlarmCacheStore(alarmCache)
    }

}
