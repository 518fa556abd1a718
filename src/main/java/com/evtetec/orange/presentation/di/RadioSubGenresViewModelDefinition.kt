/*
 * Builds RadioSubGenresViewModel for Koin by resolving the sub-genres, radio browsing and
 * countries use cases, a genre mapper, a radio mapper and the preferences helper from the scope.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.GenrePresentationMapper
import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.viewmodel.RadioSubGenresViewModel
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.country.GetCountries
import horizon.radio.orange.com.domain.interactors.genres.GetSubGenresRadiosUseCase
import horizon.radio.orange.com.domain.interactors.radiostation.BrowseRadiosUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RadioSubGenresViewModelDefinition :
    Function2<Scope, DefinitionParameters, RadioSubGenresViewModel> {
    /**
     * GenrePresentationMapper is imported from a different package than GenresPresentationMapper,
     * so it is resolved as its own type, and the arguments follow the constructor's positional
     * order.
     */
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ) =
        RadioSubGenresViewModel(p1.get<GetSubGenresRadiosUseCase>(), p1.get<BrowseRadiosUseCase>(), p1.get<GenrePresentationMapper>(), p1.get<RadiospresentationMapper>(), p1.get<PreferencesHelper>(), p1.get<GetCountries>())
}
