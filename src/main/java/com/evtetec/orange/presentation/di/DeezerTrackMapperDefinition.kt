package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.DeezerTrackPresentationMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeezerTrackMapperDefinition :
        Function2<Scope, DefinitionParameters, DeezerTrackPresentationMapper> {
    /**
     * Builds a new mapper on every invoke. Resolving fails unless a definition exists for the
     * dataItemPresentationMapper type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeezerTrackPresentationMapper {
        return DeezerTrackPresentationMapper(dataItemPresentationMapper = scope.get())
    }
}
