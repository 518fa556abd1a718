/*
 * Builds a LiveModelMapper whose trackMapper is resolved from the Koin scope by the constructor's
 * declared type; the definition parameters are ignored.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.live.LiveModelMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LiveModelMapperFactory : Function2<Scope, DefinitionParameters, LiveModelMapper> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): LiveModelMapper
            = LiveModelMapper(trackMapper = scope.get())
}
