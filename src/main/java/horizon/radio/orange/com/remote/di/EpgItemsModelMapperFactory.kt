/*
 * Builds an EpgItemsModelMapper for Koin. It pulls epgMapper and statusMapper from the calling
 * scope, matched by their constructor types, and ignores the definition parameters.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.epg.EpgItemsModelMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpgItemsModelMapperFactory : Function2<Scope, DefinitionParameters, EpgItemsModelMapper> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): EpgItemsModelMapper
        = EpgItemsModelMapper(
            epgMapper = scope.get(),
            statusMapper = scope.get()
    )
}
