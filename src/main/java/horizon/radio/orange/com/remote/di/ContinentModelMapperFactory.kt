/*
 * Creates a ContinentModelMapper whose LinkModelMapper dependency comes from the same Koin scope,
 * so that mapper must have a definition or resolution fails here.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.LinkModelMapper
import horizon.radio.orange.com.remote.mapper.continent.ContinentModelMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContinentModelMapperFactory : Function2<Scope, DefinitionParameters, ContinentModelMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContinentModelMapper =
        ContinentModelMapper(scope.get<LinkModelMapper>())

}
