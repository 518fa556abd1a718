/*
 * Creates an EpisodeMapper from the LinkMapper bound in the Koin scope; StreamItemMapperDefinition
 * requests the same LinkMapper type.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.LinkMapper
import horizon.radio.orange.com.data.mapper.episodes.EpisodeMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpisodeMapperDefinition : Function2<Scope, DefinitionParameters, EpisodeMapper> {
    override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): EpisodeMapper {
        return EpisodeMapper(
            scope.get<LinkMapper>()
        )
    }
}
