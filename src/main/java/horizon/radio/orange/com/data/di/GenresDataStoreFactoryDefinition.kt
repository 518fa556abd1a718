/*
 * Wraps the GenresRemoteDataStore resolved from the Koin scope in a new GenresDataStoreFactory
 * whenever this definition is invoked, and the parameters argument is left unused.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.store.genre.GenresDataStoreFactory
import horizon.radio.orange.com.data.store.genre.GenresRemoteDataStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GenresDataStoreFactoryDefinition :
    Function2<Scope, DefinitionParameters, GenresDataStoreFactory> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GenresDataStoreFactory {
        val store = scope.get<GenresRemoteDataStore>()
        return GenresDataStoreFactory(store)
    }

}
