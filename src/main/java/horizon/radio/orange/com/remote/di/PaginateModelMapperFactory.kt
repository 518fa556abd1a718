/*
 * Gives Koin a new PaginateModelMapper on each invoke. The mapper has no dependencies, so the
 * scope and the definition parameters go unused.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.PaginateModelMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaginateModelMapperFactory : Function2<Scope, DefinitionParameters, PaginateModelMapper> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaginateModelMapper = PaginateModelMapper()
}
