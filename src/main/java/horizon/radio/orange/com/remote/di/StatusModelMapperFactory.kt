/*
 * Gives Koin a new StatusModelMapper on each invoke. It needs no dependencies, so the scope and
 * the definition parameters are left unread.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StatusModelMapperFactory : Function2<Scope, DefinitionParameters, StatusModelMapper> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): StatusModelMapper = StatusModelMapper()
}
