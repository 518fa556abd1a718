/*
 * Builds an EpisodesPresentationMapper from three dependencies resolved out of the scope.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.episode.EpisodesPresentationMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpisodesMapperDefinition :
    Function2<Scope, DefinitionParameters, EpisodesPresentationMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EpisodesPresentationMapper {
        // Arguments are positional, so each get() infers its type from the constructor parameter
        // in the same position.
        return EpisodesPresentationMapper(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
