/*
 * Gives Koin a new LinkModelMapper on each invoke. It takes no constructor arguments, so the scope
 * and the definition parameters are left unread.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.LinkModelMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LinkModelMapperFactory : Function2<Scope, DefinitionParameters, LinkModelMapper> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): LinkModelMapper = LinkModelMapper()
}
