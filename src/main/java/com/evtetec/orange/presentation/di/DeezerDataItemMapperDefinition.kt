/*
 * Constructs a DeezerDataItemPresentationMapper from an artist mapper and an album mapper, both
 * taken from the scope whenever the container invokes this definition.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.DeezerDataItemPresentationMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeezerDataItemMapperDefinition : Function2<Scope, DefinitionParameters, DeezerDataItemPresentationMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeezerDataItemPresentationMapper {
        return DeezerDataItemPresentationMapper(artistPresentationMapper = scope.get(), albumPresentationMapper = scope.get())
    }

}
