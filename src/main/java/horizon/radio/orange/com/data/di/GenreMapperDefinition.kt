/*
 * Hands Koin a GenreMapper built with no dependencies. Neither the scope nor the parameters are
 * consulted.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.genre.GenreMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GenreMapperDefinition : (Scope, DefinitionParameters) -> GenreMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GenreMapper()
}
