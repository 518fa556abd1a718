/*
 * Builds the EPG repository implementation for Koin from an EpgsDataStoreFactory and an
 * EpgItemsEntityMapper, both looked up by type in the calling scope, and leaves the parameters
 * argument unused.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.EpgsDataRepoImpl
import horizon.radio.orange.com.data.mapper.epg.EpgItemsEntityMapper
import horizon.radio.orange.com.data.store.epg.EpgsDataStoreFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpgsDataRepoImplDefinition : Function2<Scope, DefinitionParameters, EpgsDataRepoImpl> {
    override fun invoke(scope: Scope, params: DefinitionParameters): EpgsDataRepoImpl {
        val epgsDataStoreFactory = scope.get<EpgsDataStoreFactory>()
        val epgItemsEntityMapper = scope.get<EpgItemsEntityMapper>()
        // The arguments are positional, so their order here must stay in step with the
        // EpgsDataRepoImpl constructor.
        return EpgsDataRepoImpl(
            epgsDataStoreFactory,
            epgItemsEntityMapper
        )
    }
}
