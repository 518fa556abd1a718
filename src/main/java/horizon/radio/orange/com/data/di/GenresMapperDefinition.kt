/*
 * Constructs a GenresMapper for Koin by resolving a ResultMapper and a StatusMapper from the
 * scope. It matches GenreDetailsEntityMapperDefinition in both dependency types and argument
 * names.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.mapper.genre.GenresMapper
import horizon.radio.orange.com.data.mapper.genre.ResultMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GenresMapperDefinition : (Scope, DefinitionParameters) -> GenresMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GenresMapper(
        genreResultMapper = scope.get<ResultMapper>(),
        statusMapper = scope.get<StatusMapper>()
    )
}
