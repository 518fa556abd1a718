/*
 * Koin definition function that assembles a ResultMapper from a GenreMapper and a LinkMapper taken
 * from the calling scope.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.LinkMapper
import horizon.radio.orange.com.data.mapper.genre.GenreMapper
import horizon.radio.orange.com.data.mapper.genre.ResultMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ResultMapperDefinition : Function2<Scope, DefinitionParameters, ResultMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ResultMapper {
        val genreMapper: GenreMapper = scope.get()
        val linkMapper: LinkMapper = scope.get()

        // Arguments are positional: the genre mapper goes first and the link mapper second,
        // matching the constructor's order.
        return ResultMapper(genreMapper, linkMapper)
    }
}
