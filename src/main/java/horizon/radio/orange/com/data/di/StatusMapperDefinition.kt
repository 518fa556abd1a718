/*
 * Koin definition function returning a new StatusMapper; it reads nothing from the scope or the
 * parameters because StatusMapper takes no constructor arguments.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.StatusMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object StatusMapperDefinition : Function2<Scope, DefinitionParameters, StatusMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): StatusMapper {
        return StatusMapper()
    }
}
