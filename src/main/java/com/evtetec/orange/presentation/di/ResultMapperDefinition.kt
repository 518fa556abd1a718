package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.genre.ResultPresentationMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ResultMapperDefinition :
    Function2<Scope, DefinitionParameters, ResultPresentationMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ResultPresentationMapper {
        // linkPresentationMapper is also requested by the episode mapper. Whether the two share one instance
        // depends on how LinkPresentationMapper is registered.
        return ResultPresentationMapper(
            genrePresentationMapper = scope.get(),
            linkPresentationMapper = scope.get()
        )

    }
}
