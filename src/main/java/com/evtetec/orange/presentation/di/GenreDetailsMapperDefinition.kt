package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.genre.GenreDetailsPresentationMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GenreDetailsMapperDefinition :
        Function2<Scope, DefinitionParameters, GenreDetailsPresentationMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GenreDetailsPresentationMapper {
        // Mirrors the genres definition. resultPresentationMapper and statusPresentationMapper are
        // fetched by their parameter types whenever this definition is invoked.
        return GenreDetailsPresentationMapper(resultPresentationMapper = scope.get(),
                statusPresentationMapper = scope.get())
    }
}
