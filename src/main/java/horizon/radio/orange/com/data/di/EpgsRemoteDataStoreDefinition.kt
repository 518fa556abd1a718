/*
 * Creates an EpgsRemoteDataStore around an EpgRemote taken from the Koin scope by type, with the
 * remote as its only dependency and the definition parameters ignored.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.repository.epg.EpgRemote
import horizon.radio.orange.com.data.store.epg.EpgsRemoteDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpgsRemoteDataStoreDefinition : Function2<Scope, DefinitionParameters, EpgsRemoteDataStore> {
    override fun invoke(scope: Scope, params: DefinitionParameters): EpgsRemoteDataStore {
        val remote = scope.get<EpgRemote>()
        return EpgsRemoteDataStore(
            remote
        )
    }
}
