/*
 * Builds a StreamModelMapper for Koin from a stream item mapper and a status mapper, each resolved
 * from the calling scope by its constructor parameter type.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.stream.StreamModelMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StreamModelMapperFactory : Function2<Scope, DefinitionParameters, StreamModelMapper> {

    /**
     * The definition parameters are ignored; both arguments are looked up in the scope, in the
     * order written.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StreamModelMapper
        = StreamModelMapper(
            streamItemModelMapper = scope.get(),
            statusModelMapper = scope.get()
    )
}
