/*
 * Builds StreamMapper from a StreamItemMapper and a StatusMapper, both resolved by type from the
 * calling Koin scope.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.mapper.stream.StreamItemMapper
import horizon.radio.orange.com.data.mapper.stream.StreamMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StreamMapperDefinition : Function2<Scope, DefinitionParameters, StreamMapper> {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): StreamMapper {
        // The positional order must match the constructor, with the item mapper first and the
        // status mapper second.
        return StreamMapper(
            scope.get<StreamItemMapper>(),
            scope.get<StatusMapper>()
        )
    }
}
