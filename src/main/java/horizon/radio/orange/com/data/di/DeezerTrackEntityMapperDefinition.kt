/*
 * Creates the top of the Deezer mapper chain, a DeezerTrackEntityMapper. Its
 * DeezerDataItemEntityMapper is resolved from the scope, and that resolution in turn resolves the
 * artist and album mappers.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.deezertrack.DeezerDataItemEntityMapper
import horizon.radio.orange.com.data.mapper.deezertrack.DeezerTrackEntityMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DeezerTrackEntityMapperDefinition : (Scope, DefinitionParameters) -> DeezerTrackEntityMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = DeezerTrackEntityMapper(
        dataItemEntityMapper = scope.get<DeezerDataItemEntityMapper>()
    )
}
