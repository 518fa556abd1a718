/*
 * Builds a LivePresentationMapper for Koin, taking its TrackPresentationMapper from the scope so
 * the track nested in each live entry is converted by the registered track mapper.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.LivePresentationMapper
import com.evtetec.orange.presentation.mapper.TrackPresentationMapper

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LivePresentationMapperDefinition : Function2<Scope, DefinitionParameters, LivePresentationMapper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LivePresentationMapper {
        return LivePresentationMapper(
            trackPresentationMapper = scope.get<TrackPresentationMapper>()
        )
    }

}
