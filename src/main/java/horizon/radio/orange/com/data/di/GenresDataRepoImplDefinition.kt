/*
 * Assembles GenresDataRepoImpl for Koin from three dependencies looked up by type in the calling
 * scope (GenresDataStoreFactory, GenresMapper and GenreDetailsEntityMapper), and never reads the
 * definition parameters.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.GenresDataRepoImpl
import horizon.radio.orange.com.data.mapper.genre.GenreDetailsEntityMapper
import horizon.radio.orange.com.data.mapper.genre.GenresMapper
import horizon.radio.orange.com.data.store.genre.GenresDataStoreFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GenresDataRepoImplDefinition : Function2<Scope, DefinitionParameters, GenresDataRepoImpl> {
    override fun invoke(scope: Scope, params: DefinitionParameters): GenresDataRepoImpl {
        val genresDataStoreFactory = scope.get<GenresDataStoreFactory>()
        val genresMapper = scope.get<GenresMapper>()
        val genreDetailsEntityMapper = scope.get<GenreDetailsEntityMapper>()
        // The constructor takes these positionally in this order, and any lookup above that finds
        // no registration makes Koin throw before the repository is built.
        return GenresDataRepoImpl(
            genresDataStoreFactory,
            genresMapper,
            genreDetailsEntityMapper
        )
    }

}
