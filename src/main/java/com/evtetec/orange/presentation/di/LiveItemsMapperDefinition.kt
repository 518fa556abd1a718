/*
 * Builds a LiveItemsPresentationMapper from live, status and paginate mappers, each fetched from
 * the scope by its declared type on every invoke.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.LiveItemsPresentationMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LiveItemsMapperDefinition :
    Function2<Scope, DefinitionParameters, LiveItemsPresentationMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LiveItemsPresentationMapper {
        return LiveItemsPresentationMapper(
            livePresentationMapper = scope.get(),
            statusPresentationMapper = scope.get(),
            paginatePresentationMapper = scope.get()
        )
    }

}
