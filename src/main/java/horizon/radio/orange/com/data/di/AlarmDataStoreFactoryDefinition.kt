/*
 * Builds an AlarmDataStoreFactory for Koin by resolving an AlarmCacheStore from the calling scope
 * and passing it to the constructor, while the definition parameters are ignored.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.store.alarm.AlarmCacheStore
import horizon.radio.orange.com.data.store.alarm.AlarmDataStoreFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AlarmDataStoreFactoryDefinition : Function2<Scope, DefinitionParameters, AlarmDataStoreFactory> {
    override fun invoke(scope: Scope, params: DefinitionParameters): AlarmDataStoreFactory {
        val store = scope.get<AlarmCacheStore>()
        return AlarmDataStoreFactory(store)
    }
}
