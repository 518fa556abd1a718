/*
 * Assembles GenresRemoteImpl from three Koin lookups: the Retrofit-backed GenresService, then the
 * genre list mapper, then the genre details mapper.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.GenresRemoteImpl
import horizon.radio.orange.com.remote.mapper.genre.GenreDetailsModelMapper
import horizon.radio.orange.com.remote.mapper.genre.GenresModelMapper
import horizon.radio.orange.com.remote.service.GenresService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GenresRemoteFactory : Function2<Scope, DefinitionParameters, GenresRemoteImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GenresRemoteImpl =
        GenresRemoteImpl(scope.get<GenresService>(), scope.get<GenresModelMapper>(), scope.get<GenreDetailsModelMapper>())
}
