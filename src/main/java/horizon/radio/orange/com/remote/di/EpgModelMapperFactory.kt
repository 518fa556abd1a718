/*
 * Gives Koin a new EpgModelMapper on each invoke. The mapper has no dependencies, so neither the
 * scope nor the definition parameters are read.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.epg.EpgModelMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpgModelMapperFactory : Function2<Scope, DefinitionParameters, EpgModelMapper> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): EpgModelMapper
            = EpgModelMapper()
}
