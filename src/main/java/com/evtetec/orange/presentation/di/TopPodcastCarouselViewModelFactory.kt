/*
 * Builds a TopPodcastCarouselViewModel from four dependencies taken from the Koin scope by type.
 * They are the top-podcast use case, the podcast presentation mapper, the preferences helper and a
 * connectivity source. The object keeps no state.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.podcasts.PodcastsPresentationMapper
import com.evtetec.orange.presentation.viewmodel.TopPodcastCarouselViewModel

import horizon.radio.orange.com.connectivity.Connectivity
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.podcast.GetTopPodcastUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TopPodcastCarouselViewModelFactory: Function2<Scope, DefinitionParameters, TopPodcastCarouselViewModel> {
    /**
     * Definition parameters are not read. Any of the four types without a definition in the scope
     * makes its get call throw before the view model is built.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TopPodcastCarouselViewModel {
        val topPodcastUseCase = scope.get<GetTopPodcastUseCase>()
        val podcastsMapper = scope.get<PodcastsPresentationMapper>()
        val preferencesHelper = scope.get<PreferencesHelper>()
        val connectivity = scope.get<Connectivity>()
       return  TopPodcastCarouselViewModel(topPodcastUseCase, podcastsMapper, preferencesHelper, connectivity)
    }

}
