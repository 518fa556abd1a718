/*
 * Builds FavoriteFragmentViewModel for Koin by combining the favorite radios, radio stream and
 * insert/update use cases with StreamController and two presentation mappers, all resolved from
 * the scope.
 */
package com.evtetec.orange.presentation.di

import com.dorlalor.device.player.StreamController
import com.evtetec.orange.presentation.mapper.radios.RadioPresentationMapper
import com.evtetec.orange.presentation.mapper.stream.StreamPresentationMapper
import com.evtetec.orange.presentation.viewmodel.FavoriteFragmentViewModel
import horizon.radio.orange.com.domain.interactors.radiostation.GetAllFavoriteRadios
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadioStream
import horizon.radio.orange.com.domain.interactors.radiostation.InsertUpdateRadio
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FavoriteFragmentViewModelDefinition :
    Function2<Scope, DefinitionParameters, FavoriteFragmentViewModel> {
    /**
     * All six gets run before the constructor, in the order written, and a missing
     * StreamController or mapper definition makes resolution fail, so no view model is built.
     */
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ) = FavoriteFragmentViewModel(
        p1.get<RadioPresentationMapper>(), p1.get<GetAllFavoriteRadios>(), p1.get<GetRadioStream>(), p1.get<InsertUpdateRadio>(),
        p1.get<StreamController>(), p1.get<StreamPresentationMapper>()
    )
}
