/*
 * Builds a StreamItemModelMapper whose linkModelMapper is resolved from the Koin scope by the
 * constructor's declared type; the definition parameters are not used.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.stream.StreamItemModelMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StreamItemModelMapperFactory : Function2<Scope, DefinitionParameters, StreamItemModelMapper> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): StreamItemModelMapper
        = StreamItemModelMapper(linkModelMapper = scope.get())
}
