/*
 * Assembles a PodcastCarouselViewModel from six dependencies pulled from the Koin scope: three
 * podcast use cases, a podcast presentation mapper, the preferences helper and a connectivity
 * source. Each call resolves them again and returns a new view model, and the object itself holds
 * no state.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.podcasts.PodcastsPresentationMapper
import com.evtetec.orange.presentation.viewmodel.PodcastCarouselViewModel

import horizon.radio.orange.com.connectivity.Connectivity
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.podcast.GetRadioRelatedPodcast
import horizon.radio.orange.com.domain.interactors.podcast.GetSelectedPodcastUseCase
import horizon.radio.orange.com.domain.interactors.podcast.GetSimilarPodcastUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PodcastCarouselViewModelFactory: Function2<Scope, DefinitionParameters, PodcastCarouselViewModel> {
    /**
     * DefinitionParameters is not read, so this factory cannot configure the view model
     * differently per injection site. Each get resolves by type only, with no qualifier.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PodcastCarouselViewModel {
        val similarPodcastUseCase = scope.get<GetSimilarPodcastUseCase>()
        val selectedPodcastUseCase = scope.get<GetSelectedPodcastUseCase>()
        val radioRelatedPodcast = scope.get<GetRadioRelatedPodcast>()
        val podcastsMapper = scope.get<PodcastsPresentationMapper>()
        val preferencesHelper = scope.get<PreferencesHelper>()
        val connectivity = scope.get<Connectivity>()
        // The arguments are positional and must follow the constructor's parameter order exactly;
        // the resolution order above does not matter.
        return PodcastCarouselViewModel(similarPodcastUseCase, selectedPodcastUseCase, radioRelatedPodcast, podcastsMapper, preferencesHelper, connectivity)
    }
}
