/*
 * Gives PodcastDataStoreFactory its remote and cache podcast stores, each looked up by type from
 * the Koin scope running this definition.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.store.podcasts.PodcastCacheDataStore
import horizon.radio.orange.com.data.store.podcasts.PodcastDataStoreFactory
import horizon.radio.orange.com.data.store.podcasts.PodcastRemoteDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PodcastDataStoreFactoryDefinition : Function2<Scope, DefinitionParameters, PodcastDataStoreFactory> {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): PodcastDataStoreFactory {
        // Both stores are resolved before the factory is built, so a missing binding for either
        // one fails here with a Koin exception.
        return PodcastDataStoreFactory(
            scope.get<PodcastRemoteDataStore>(),
            scope.get<PodcastCacheDataStore>()
        )
    }
}
