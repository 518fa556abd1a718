/*
 * Creates a PodcastSubGenresViewModel by resolving five dependencies from the Koin scope: a
 * sub-genre use case, a podcast browsing use case, a genre mapper, a podcast mapper and the
 * preferences helper. The factory keeps no state and ignores definition parameters.
 */
package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.GenrePresentationMapper
import com.evtetec.orange.presentation.mapper.podcasts.PodcastsPresentationMapper
import com.evtetec.orange.presentation.viewmodel.PodcastSubGenresViewModel

import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.interactors.genres.GetSubGenresPodcastUseCase
import horizon.radio.orange.com.domain.interactors.podcast.BrowsePodcastsUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PodcastSubGenresViewModelFactory: Function2<Scope, DefinitionParameters, PodcastSubGenresViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PodcastSubGenresViewModel {
        // Each scope.get looks up an unqualified definition for its type; if one of the five types
        // lacks a definition, Koin throws and no view model is built.
        val subGenresUseCase = scope.get<GetSubGenresPodcastUseCase>()
        val browsePodcastsUseCase = scope.get<BrowsePodcastsUseCase>()
        val genreMapper = scope.get<GenrePresentationMapper>()
        val podcastsMapper = scope.get<PodcastsPresentationMapper>()
        val preferencesHelper = scope.get<PreferencesHelper>()
        // Both mappers are passed in their constructor positions, genre mapper before podcasts
        // mapper, so the order must stay aligned with the constructor.
        return PodcastSubGenresViewModel(subGenresUseCase, browsePodcastsUseCase, genreMapper, podcastsMapper, preferencesHelper)
    }

}
