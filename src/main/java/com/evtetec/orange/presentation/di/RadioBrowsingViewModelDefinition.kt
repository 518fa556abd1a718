/*
 * Builds RadioBrowsingViewModel for Koin from six dependencies resolved from the scope, covering
 * currently playing songs, genre types, radio browsing, two presentation mappers and the
 * preferences helper.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.genre.GenresPresentationMapper
import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.viewmodel.RadioBrowsingViewModel
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.genres.GetRadiosGenresType
import horizon.radio.orange.com.domain.interactors.radiostation.BrowseRadiosUseCase
import horizon.radio.orange.com.domain.interactors.radiostation.GetSongsCurrentlyPlaying
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadioBrowsingViewModelDefinition :
    Function2<Scope, DefinitionParameters, RadioBrowsingViewModel> {
    /**
     * The gets are split over two lines but still bind by position, so moving one changes which
     * parameter it fills, and Koin stops at the first type it cannot resolve.
     */
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ) = RadioBrowsingViewModel(
        p1.get<GetSongsCurrentlyPlaying>(), p1.get<RadiospresentationMapper>(), p1.get<PreferencesHelper>(), p1.get<GetRadiosGenresType>(),
        p1.get<GenresPresentationMapper>(), p1.get<BrowseRadiosUseCase>()
    )
}
