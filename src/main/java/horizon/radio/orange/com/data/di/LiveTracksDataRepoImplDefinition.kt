/*
 * Assembles LiveTracksDataRepoImpl from the live tracks store factory and three mappers, for live
 * items, tracks and track entities, all looked up by type in the calling Koin scope.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.LiveTracksDataRepoImpl
import horizon.radio.orange.com.data.mapper.TrackMapper
import horizon.radio.orange.com.data.mapper.deezertrack.DeezerTrackEntityMapper
import horizon.radio.orange.com.data.mapper.live.LiveItemsEntityMapper
import horizon.radio.orange.com.data.store.live.LiveTracksDataStoreFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LiveTracksDataRepoImplDefinition : Function2<Scope, DefinitionParameters, LiveTracksDataRepoImpl> {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): LiveTracksDataRepoImpl {
        // The four arguments follow the constructor's parameter order, and any type without a
        // binding makes Koin throw before the repository exists.
        return LiveTracksDataRepoImpl(
            scope.get<LiveTracksDataStoreFactory>(),
            scope.get<LiveItemsEntityMapper>(),
            scope.get<TrackMapper>(),
            scope.get<DeezerTrackEntityMapper>()
        )
    }
}
