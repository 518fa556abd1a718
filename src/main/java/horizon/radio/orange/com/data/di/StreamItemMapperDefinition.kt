/*
 * Makes a StreamItemMapper from the LinkMapper in the Koin scope, the same dependency
 * EpisodeMapperDefinition takes; StreamMapperDefinition then asks for the result by type.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.LinkMapper
import horizon.radio.orange.com.data.mapper.stream.StreamItemMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StreamItemMapperDefinition : Function2<Scope, DefinitionParameters, StreamItemMapper> {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): StreamItemMapper {
        return StreamItemMapper(
            scope.get<LinkMapper>()
        )
    }
}
