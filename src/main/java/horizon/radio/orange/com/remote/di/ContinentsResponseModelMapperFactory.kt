/*
 * Builds a ContinentsResponseModelMapper for Koin by resolving the continent and status mappers
 * from the calling scope and passing them to its constructor. Each call of invoke creates a new
 * instance.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import horizon.radio.orange.com.remote.mapper.continent.ContinentModelMapper
import horizon.radio.orange.com.remote.mapper.continent.ContinentsResponseModelMapper

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContinentsResponseModelMapperFactory : Lambda<ContinentsResponseModelMapper>(2), Function2<Scope, DefinitionParameters, ContinentsResponseModelMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContinentsResponseModelMapper {
        // Both lookups pass no qualifier and no parameters, so each takes the unqualified
        // definition of its type. If either is not registered, Koin fails before any mapper is
        // built.
        val continentModelMapper = scope.get<ContinentModelMapper>(ContinentModelMapper::class, null, null)
        val statusModelMapper = scope.get<StatusModelMapper>(StatusModelMapper::class, null, null)
        return ContinentsResponseModelMapper(continentModelMapper, statusModelMapper)
    }
}
