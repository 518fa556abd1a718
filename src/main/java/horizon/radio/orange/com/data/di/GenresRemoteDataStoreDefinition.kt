/*
 * Builds a GenresRemoteDataStore for Koin around a GenresRemote looked up by type in the calling
 * scope, ignoring any definition parameters that are passed in.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.repository.genres.GenresRemote
import horizon.radio.orange.com.data.store.genre.GenresRemoteDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GenresRemoteDataStoreDefinition :
    Function2<Scope, DefinitionParameters, GenresRemoteDataStore> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GenresRemoteDataStore {
        val remote = scope.get<GenresRemote>()
        return GenresRemoteDataStore(
            remote
        )
    }
}
