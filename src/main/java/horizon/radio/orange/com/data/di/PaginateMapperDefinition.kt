/*
 * A Koin definition that produces a PaginateMapper. It needs nothing from the scope, so invoke
 * only calls the no-argument constructor.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.PaginateMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PaginateMapperDefinition : Function2<Scope, DefinitionParameters, PaginateMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PaginateMapper {
        return PaginateMapper()
    }
}
