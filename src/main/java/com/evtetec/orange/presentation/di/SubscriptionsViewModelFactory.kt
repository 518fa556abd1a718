/*
 * Wires a SubscriptionsViewModel from thirteen values resolved by type out of the Koin scope.
 * These are eight domain use cases, a player stream controller, and two each of
 * EpisodePresentationMapper and PodcastItemPresentationMapper. The use cases cover subscriptions,
 * new episodes, saving, unsubscribing, downloading, removing downloads, and marking episodes as
 * played or seen. The object keeps no state and ignores definition parameters, and each call
 * yields a new view model.
 */
package com.evtetec.orange.presentation.di

import com.dorlalor.device.player.PlayerStreamController
import com.evtetec.orange.presentation.mapper.episode.EpisodePresentationMapper
import com.evtetec.orange.presentation.mapper.podcasts.PodcastItemPresentationMapper
import com.evtetec.orange.presentation.viewmodel.SubscriptionsViewModel

import horizon.radio.orange.com.domain.interactors.download.StartDownloadEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.episode.MarkEpisodeAsPlayedUseCase
import horizon.radio.orange.com.domain.interactors.episode.RemoveDownloadedEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.podcast.MarkEpisodeAsSeenUseCase
import horizon.radio.orange.com.domain.interactors.podcast.SavePodcast
import horizon.radio.orange.com.domain.interactors.subscriptions.GetPodcastNewEpisodesUseCase
import horizon.radio.orange.com.domain.interactors.subscriptions.GetPodcastSubscriptionsUseCase
import horizon.radio.orange.com.domain.interactors.subscriptions.UnsubscribeFromPodcastUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SubscriptionsViewModelFactory : Function2<Scope, DefinitionParameters, SubscriptionsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SubscriptionsViewModel {
        val subscriptionsUseCase = scope.get<GetPodcastSubscriptionsUseCase>()
        val newEpisodesUseCase = scope.get<GetPodcastNewEpisodesUseCase>()
        val savePodcast = scope.get<SavePodcast>()
        val unsubscribeUseCase = scope.get<UnsubscribeFromPodcastUseCase>()
        val startDownloadUseCase = scope.get<StartDownloadEpisodeUseCase>()
        val removeDownloadedUseCase = scope.get<RemoveDownloadedEpisodeUseCase>()
        val markAsPlayedUseCase = scope.get<MarkEpisodeAsPlayedUseCase>()
        val markAsSeenUseCase = scope.get<MarkEpisodeAsSeenUseCase>()
        val podcastItemMapper = scope.get<PodcastItemPresentationMapper>()
        val episodeMapper = scope.get<EpisodePresentationMapper>()
        val playerStreamController = scope.get<PlayerStreamController>()
        // EpisodePresentationMapper and PodcastItemPresentationMapper are each resolved twice. If
        // a type is registered as a single, both references point to the same instance; if it is
        // registered as a factory, they are separate objects.
        val secondEpisodeMapper = scope.get<EpisodePresentationMapper>()
        val secondPodcastItemMapper = scope.get<PodcastItemPresentationMapper>()
       // The two pairs of same-typed mappers are passed by position, so swapping the members of a
       // pair still compiles. Keep each pair in the order the constructor expects, with the
       // first-resolved mapper before the second.
       return SubscriptionsViewModel(subscriptionsUseCase, newEpisodesUseCase , savePodcast, unsubscribeUseCase, startDownloadUseCase, removeDownloadedUseCase, markAsPlayedUseCase, markAsSeenUseCase, podcastItemMapper, episodeMapper, playerStreamController, secondEpisodeMapper, secondPodcastItemMapper)
    }
}
