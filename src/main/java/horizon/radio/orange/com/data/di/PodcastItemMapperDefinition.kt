/*
 * Builds a PodcastItemMapper for Koin. Its only dependency is a LinkMapper, which comes from the
 * scope passed to invoke.
 */
package horizon.radio.orange.com.data.di

import horizon.radio.orange.com.data.mapper.LinkMapper
import horizon.radio.orange.com.data.mapper.podcasts.PodcastItemMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PodcastItemMapperDefinition : Function2<Scope, DefinitionParameters, PodcastItemMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PodcastItemMapper {
        // LinkMapper must be registered in the same Koin graph, or scope.get throws here and no
        // mapper is built.
        val linkMapper = scope.get<LinkMapper>()
        return PodcastItemMapper(linkMapper = linkMapper)
    }
}
