/*
 * Builds a GenreDetailsEntityMapper from a ResultMapper and a StatusMapper fetched from the Koin
 * scope.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.mapper.genre.GenreDetailsEntityMapper
import horizon.radio.orange.com.data.mapper.genre.ResultMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GenreDetailsEntityMapperDefinition : (Scope, DefinitionParameters) -> GenreDetailsEntityMapper {
    /**
     * ResultMapper is passed under the name genreResultMapper. GenresMapperDefinition uses the
     * same wiring, so both genre mappers are built with the same result mapper type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GenreDetailsEntityMapper(
        genreResultMapper = scope.get<ResultMapper>(),
        statusMapper = scope.get<StatusMapper>()
    )
}
