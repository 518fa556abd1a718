/*
 * Creates a GenresPresentationMapper from a result mapper and a status mapper resolved in the
 * scope, the same pair GenreDetailsMapperDefinition uses.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.genre.GenresPresentationMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GenresMapperDefinition :
    Function2<Scope, DefinitionParameters, GenresPresentationMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GenresPresentationMapper {
        return GenresPresentationMapper(resultPresentationMapper = scope.get(),
            statusPresentationMapper = scope.get())
    }
}
