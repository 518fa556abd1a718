/*
 * Builds MostPopularPodcastViewModel for Koin from the preferences helper, the podcast browsing
 * use case and the podcast mapper, all resolved from the scope by type.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.podcasts.PodcastsPresentationMapper
import com.evtetec.orange.presentation.viewmodel.MostPopularPodcastViewModel
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.podcast.BrowsePodcastsUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MostPopularPodcastViewModelDefinition :
    Function2<Scope, DefinitionParameters, MostPopularPodcastViewModel> {
    /**
     * The preferences helper goes first here because the arguments follow this constructor's
     * positional order.
     */
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters
    ) = MostPopularPodcastViewModel(p1.get<PreferencesHelper>(), p1.get<BrowsePodcastsUseCase>(), p1.get<PodcastsPresentationMapper>())
}
