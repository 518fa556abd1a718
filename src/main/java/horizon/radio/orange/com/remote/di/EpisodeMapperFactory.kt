/*
 * Builds an EpisodeMapper whose only dependency, linkMapper, is fetched from the Koin scope by the
 * constructor parameter's type; the definition parameters go unused.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.remote.mapper.episodes.EpisodeMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpisodeMapperFactory : Function2<Scope, DefinitionParameters, EpisodeMapper> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): EpisodeMapper
            = EpisodeMapper(
        linkMapper = scope.get()
    )
}
