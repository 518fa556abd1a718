/*
 * Builds BrowsePodcastViewModel for Koin from six dependencies resolved from the scope: the
 * selected podcast, podcast browsing and podcast genres use cases, the podcast and genre mappers,
 * and the preferences helper.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.genre.GenresPresentationMapper
import com.evtetec.orange.presentation.mapper.podcasts.PodcastsPresentationMapper
import com.evtetec.orange.presentation.viewmodel.BrowsePodcastViewModel
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.genres.GetAllPodcastGenresUseCase
import horizon.radio.orange.com.domain.interactors.podcast.BrowsePodcastsUseCase
import horizon.radio.orange.com.domain.interactors.podcast.GetSelectedPodcastUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BrowsePodcastViewModelDefinition :
    Function2<Scope, DefinitionParameters, BrowsePodcastViewModel> {
    /**
     * Arguments bind by position, so any change to the order of the view model's constructor
     * parameters must be mirrored here, and each get resolves one instance by its exact type.
     */
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ) =
        BrowsePodcastViewModel(p1.get<GetSelectedPodcastUseCase>(), p1.get<PodcastsPresentationMapper>(), p1.get<BrowsePodcastsUseCase>(), p1.get<GetAllPodcastGenresUseCase>(), p1.get<GenresPresentationMapper>(), p1.get<PreferencesHelper>())
}
