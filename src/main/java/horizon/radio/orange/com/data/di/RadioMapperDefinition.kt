/*
 * Supplies Koin with a RadioMapper built from a GenreMapper, a LinkMapper and a LiveMapper, each
 * resolved from the scope passed to invoke.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.LinkMapper
import horizon.radio.orange.com.data.mapper.genre.GenreMapper
import horizon.radio.orange.com.data.mapper.live.LiveMapper
import horizon.radio.orange.com.data.mapper.radios.RadioMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadioMapperDefinition : Function2<Scope, DefinitionParameters, RadioMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RadioMapper {
        val genreMapper = scope.get<GenreMapper>()
        val linkMapper = scope.get<LinkMapper>()
        // LiveMapper is also resolved by LiveItemsEntityMapperDefinition, so both definitions
        // depend on the same registered type. Whether they share one instance depends on how that
        // type is registered.
        val liveMapper = scope.get<LiveMapper>()
        return RadioMapper(
            genreMapper = genreMapper,
            linkMapper = linkMapper,
            liveMapper = liveMapper
        )
    }
}
