/*
 * A Koin definition that creates an EpgMapper, which needs no dependencies, so invoke only calls
 * the no-argument constructor.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.epg.EpgMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpgMapperDefinition : Function2<Scope, DefinitionParameters, EpgMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EpgMapper {
        return EpgMapper()
    }
}
