/*
 * Supplies a new EpisodePresentationMapper per invoke, wired to a link mapper resolved from the
 * scope.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.episode.EpisodePresentationMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EpisodeMapperDefinition :
        Function2<Scope, DefinitionParameters, EpisodePresentationMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EpisodePresentationMapper {
        // Resolution fails unless a definition for the link mapper's type is registered.
        return EpisodePresentationMapper(linkPresentationMapper = scope.get())
    }

}
