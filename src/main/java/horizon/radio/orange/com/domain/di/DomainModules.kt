/*
 * Registers the domain layer's use cases with Koin so that other layers can request any of them by
 * class. Each entry is a factory that builds a fresh use case on every request, pulling one thread
 * or scheduler dependency and one repository from the container by the constructor parameter's
 * type. No entry asks for another use case, so the order of the blocks has no effect on
 * resolution. Only the dependency types are chosen here; whether the repositories behind them are
 * shared instances is decided wherever those types are bound.
 */
package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.interactors.alarm.DeleteUnselectedDays
import horizon.radio.orange.com.domain.interactors.alarm.InsertSelectedAlarmDays
import horizon.radio.orange.com.domain.interactors.alarm.SelectAlarmSelectedDays
import horizon.radio.orange.com.domain.interactors.continent.GetContinent
import horizon.radio.orange.com.domain.interactors.country.GetCountries
import horizon.radio.orange.com.domain.interactors.download.StartDownloadEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.epg.GetNextEpgForRadio
import horizon.radio.orange.com.domain.interactors.episode.GetAllDownloadedEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.episode.GetEpisode
import horizon.radio.orange.com.domain.interactors.episode.GetEpisodes
import horizon.radio.orange.com.domain.interactors.episode.GetFlowableEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.episode.GetPendingForDownloadEpisodes
import horizon.radio.orange.com.domain.interactors.episode.MarkEpisodeAsPlayedUseCase
import horizon.radio.orange.com.domain.interactors.episode.RemoveAllDownloadedEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.episode.RemoveDownloadedEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.episode.UpdateDownloadedEpisodePath
import horizon.radio.orange.com.domain.interactors.episode.UpdateEpisodeUseCase
import horizon.radio.orange.com.domain.interactors.genres.GetAllPodcastGenresUseCase
import horizon.radio.orange.com.domain.interactors.genres.GetRadiosGenresType
import horizon.radio.orange.com.domain.interactors.genres.GetSubGenresPodcastUseCase
import horizon.radio.orange.com.domain.interactors.genres.GetSubGenresRadiosUseCase
import horizon.radio.orange.com.domain.interactors.live.GetAllFavoriteTracks
import horizon.radio.orange.com.domain.interactors.live.GetDeezerTrackDetails
import horizon.radio.orange.com.domain.interactors.live.GetRadioLastPlayedTracks
import horizon.radio.orange.com.domain.interactors.live.GetRadioLiveTracks
import horizon.radio.orange.com.domain.interactors.live.InsertFavoriteTrack
import horizon.radio.orange.com.domain.interactors.live.SetTrackUnFavorite
import horizon.radio.orange.com.domain.interactors.podcast.AddToFavorite
import horizon.radio.orange.com.domain.interactors.podcast.BrowsePodcastsUseCase
import horizon.radio.orange.com.domain.interactors.podcast.GetPodcast
import horizon.radio.orange.com.domain.interactors.podcast.GetPodcastStream
import horizon.radio.orange.com.domain.interactors.podcast.GetPodcastsFromHistory
import horizon.radio.orange.com.domain.interactors.podcast.GetRadioRelatedPodcast
import horizon.radio.orange.com.domain.interactors.podcast.GetSelectedPodcastUseCase
import horizon.radio.orange.com.domain.interactors.podcast.GetSimilarPodcastUseCase
import horizon.radio.orange.com.domain.interactors.podcast.GetTopPodcastUseCase
import horizon.radio.orange.com.domain.interactors.podcast.MarkEpisodeAsSeenUseCase
import horizon.radio.orange.com.domain.interactors.podcast.RemovePodcastFromHistory
import horizon.radio.orange.com.domain.interactors.podcast.SavePodcast
import horizon.radio.orange.com.domain.interactors.podcast.UpdatePodcastCashedDate
import horizon.radio.orange.com.domain.interactors.radiostation.BrowseRadiosUseCase
import horizon.radio.orange.com.domain.interactors.radiostation.GetAllFavoriteRadios
import horizon.radio.orange.com.domain.interactors.radiostation.GetLastCachedFavoriteOrder
import horizon.radio.orange.com.domain.interactors.radiostation.GetMostRecentRadios
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadio
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadioDetailsByPath
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadioStream
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadiosFromHistory
import horizon.radio.orange.com.domain.interactors.radiostation.GetSelectedRadioStations
import horizon.radio.orange.com.domain.interactors.radiostation.GetSimilarRadioStation
import horizon.radio.orange.com.domain.interactors.radiostation.GetSingleFavoriteRadio
import horizon.radio.orange.com.domain.interactors.radiostation.GetSongsCurrentlyPlaying
import horizon.radio.orange.com.domain.interactors.radiostation.GetTopRadioStationsByCountry
import horizon.radio.orange.com.domain.interactors.radiostation.InsertUpdateRadio
import horizon.radio.orange.com.domain.interactors.radiostation.RemoveRadioFromHistory
import horizon.radio.orange.com.domain.interactors.radiostation.SetRadioUnFavorite
import horizon.radio.orange.com.domain.interactors.search.SearchForPodcastsUseCase
import horizon.radio.orange.com.domain.interactors.search.SearchForRadiosUseCase
import horizon.radio.orange.com.domain.interactors.subscriptions.CheckForSubscriptionsUpdatesUseCase
import horizon.radio.orange.com.domain.interactors.subscriptions.CheckPodcastSubscriptionStatusUseCase
import horizon.radio.orange.com.domain.interactors.subscriptions.GetPodcastNewEpisodesUseCase
import horizon.radio.orange.com.domain.interactors.subscriptions.GetPodcastSubscriptionsUseCase
import horizon.radio.orange.com.domain.interactors.subscriptions.SubscribeToPodcastUseCase
import horizon.radio.orange.com.domain.interactors.subscriptions.UnsubscribeFromPodcastUseCase
import horizon.radio.orange.com.domain.interactors.suggestions.GetPodcastsSuggestionsUseCase
import horizon.radio.orange.com.domain.interactors.suggestions.GetRadiosSuggestionsUseCase

import org.koin.dsl.module

/**
 * Every use case here takes the post-execution thread and one repository, each resolved by get()
 * from the constructor parameter's declared type and passed by the parameter's name. Those
 * repository definitions must come from a module loaded alongside this one.
 * If one is missing, Koin fails only when that use case is first requested, not when the modules
 * are loaded.
 */
val domainModules = module {
    // Because this is factory rather than single, every injection point gets its own GetContinent,
    // so any state a use case keeps in its fields, such as a running subscription, stays with the
    // caller that received it.
    factory {
        // Both arguments are named, so each name must match the constructor's parameter exactly or
        // the module fails to compile; get() infers the type to look up from that parameter.
        GetContinent(postExecutionThread = get(), continentRepository = get())
    }

    factory {
        // GetCountries resolves the same continent repository type as GetContinent, so changing
        // that one binding changes both use cases at once.
        GetCountries(postExecutionThread = get(), continentRepository = get())
    }

    factory {
        // The podcast browsing, selection, similarity, detail and favourite use cases that follow
        // all resolve the single podcastsRepository binding.
        BrowsePodcastsUseCase(postExecutionThread = get(), podcastsRepository = get())
    }

    factory {
        GetSelectedPodcastUseCase(postExecutionThread = get(), podcastsRepository = get())
    }

    factory {
        GetSimilarPodcastUseCase(postExecutionThread = get(), podcastsRepository = get())
    }

    factory {
        GetPodcast(postExecutionThread = get(), podcastsRepository = get())
    }

    factory {
        AddToFavorite(postExecutionThread = get(), podcastsRepository = get())
    }

    factory {
        // Unlike its podcast neighbours, this use case takes a streamRepository, so a binding for
        // that type must exist before it can be built.
        GetPodcastStream(postExecutionThread = get(), streamRepository = get())
    }

    factory {
        GetTopPodcastUseCase(postExecutionThread = get(), podcastsRepository = get())
    }

    factory {
        UpdatePodcastCashedDate(postExecutionThread = get(), podcastsRepository = get())
    }

    factory {
        // Reading podcast history goes through podcastsRepository, the same type
        // RemovePodcastFromHistory uses further down.
        GetPodcastsFromHistory(postExecutionThread = get(), podcastsRepository = get())
    }

    factory {
        // From here the radio station use cases all take radioRepository; each use case is new per
        // request, but all of them resolve the one binding for that type.
        GetSelectedRadioStations(postExecutionThread = get(), radioRepository = get())
    }

    factory {
        GetRadioDetailsByPath(postExecutionThread = get(), radioRepository = get())
    }

    factory {
        GetRadioStream(postExecutionThread = get(), radioRepository = get())
    }

    factory {
        GetSongsCurrentlyPlaying(postExecutionThread = get(), radioRepository = get())
    }

    factory {
        GetTopRadioStationsByCountry(postExecutionThread = get(), radioRepository = get())
    }

    factory {
        BrowseRadiosUseCase(postExecutionThread = get(), radioRepository = get())
    }

    factory {
        GetRadio(postExecutionThread = get(), radioRepository = get())
    }

    factory {
        InsertUpdateRadio(postExecutionThread = get(), radioRepository = get())
    }

    factory {
        SetRadioUnFavorite(postExecutionThread = get(), radioRepository = get())
    }

    factory {
        GetAllFavoriteRadios(postExecutionThread = get(), radioRepository = get())
    }

    factory {
        GetLastCachedFavoriteOrder(postExecutionThread = get(), radioRepository = get())
    }

    factory {
        GetSingleFavoriteRadio(postExecutionThread = get(), radioRepository = get())
    }

    factory {
        // Here episodeRepository is written first; with named arguments the order does not change
        // which parameter gets which value, only the order in which the two get() calls run.
        GetEpisodes(episodeRepository = get(), postExecutionThread = get())
    }

    factory {
        SavePodcast(postExecutionThread = get(), podcastsRepository = get())
    }

    factory {
        GetEpisode(episodeRepository = get(), postExecutionThread = get())
    }

    factory {
        // Radio history reading and removal, in this block and the next, both resolve
        // radioRepository.
        GetRadiosFromHistory(postExecutionThread = get(), radioRepository = get())
    }

    factory {
        RemoveRadioFromHistory(postExecutionThread = get(), radioRepository = get())
    }

    factory {
        // Starting a download takes downloadFileRepository rather than episodeRepository, so the
        // download repository binding is needed for this use case.
        StartDownloadEpisodeUseCase(downloadFileRepository = get(), postExecutionThread = get())
    }

    factory {
        GetPendingForDownloadEpisodes(episodeRepository = get(), postExecutionThread = get())
    }

    factory {
        // Recording a downloaded file's path goes through episodeRepository, not the download
        // repository that StartDownloadEpisodeUseCase uses.
        UpdateDownloadedEpisodePath(episodeRepository = get(), postExecutionThread = get())
    }

    factory {
        // Removing one downloaded episode or all of them resolves downloadFileRepository, the same
        // type used to start a download.
        RemoveDownloadedEpisodeUseCase(downloadFileRepository = get(), postExecutionThread = get())
    }

    factory {
        RemoveAllDownloadedEpisodeUseCase(downloadFileRepository = get(), postExecutionThread = get())
    }

    factory {
        // The genre use cases in this module all resolve genresRepository.
        GetSubGenresRadiosUseCase(genresRepository = get(), postExecutionThread = get())
    }

    factory {
        MarkEpisodeAsPlayedUseCase(episodeRepository = get(), postExecutionThread = get())
    }

    factory {
        GetFlowableEpisodeUseCase(episodeRepository = get(), postExecutionThread = get())
    }

    factory {
        UpdateEpisodeUseCase(episodeRepository = get(), postExecutionThread = get())
    }

    factory {
        // Although it is looked up by radio, this related-podcast use case takes
        // podcastsRepository, not radioRepository.
        GetRadioRelatedPodcast(postExecutionThread = get(), podcastsRepository = get())
    }

    factory {
        GetSimilarRadioStation(postExecutionThread = get(), radioRepository = get())
    }

    factory {
        GetRadiosGenresType(genresRepository = get(), postExecutionThread = get())
    }

    factory {
        GetAllPodcastGenresUseCase(genresRepository = get(), postExecutionThread = get())
    }

    factory {
        GetSubGenresPodcastUseCase(genresRepository = get(), postExecutionThread = get())
    }

    factory {
        GetMostRecentRadios(postExecutionThread = get(), radioRepository = get())
    }

    factory {
        // The thread dependency is passed as schedulerThread instead of postExecutionThread; get()
        // still resolves it from the parameter's declared type, so the name only has to match this
        // constructor.
        GetNextEpgForRadio(epgRepository = get(), schedulerThread = get())
    }

    factory {
        // The subscription group mixes repositories: new episodes and marking an episode seen go
        // through episodeRepository, while subscribing, unsubscribing, status checks and update
        // checks go through podcastsRepository.
        GetPodcastNewEpisodesUseCase(postExecutionThread = get(), episodeRepository = get())
    }

    factory {
        GetPodcastSubscriptionsUseCase(postExecutionThread = get(), podcastsRepository = get())
    }

    factory {
        SubscribeToPodcastUseCase(postExecutionThread = get(), podcastsRepository = get())
    }

    factory {
        UnsubscribeFromPodcastUseCase(postExecutionThread = get(), podcastsRepository = get())
    }

    factory {
        CheckPodcastSubscriptionStatusUseCase(postExecutionThread = get(), podcastsRepository = get())
    }

    factory {
        MarkEpisodeAsSeenUseCase(postExecutionThread = get(), episodeRepository = get())
    }

    factory {
        CheckForSubscriptionsUpdatesUseCase(postExecutionThread = get(), podcastsRepository = get())
    }

    factory {
        // The four search and suggestion use cases from here all resolve searchRepository.
        SearchForRadiosUseCase(postExecutionThread = get(), searchRepository = get())
    }

    factory {
        SearchForPodcastsUseCase(postExecutionThread = get(), searchRepository = get())
    }

    factory {
        GetRadiosSuggestionsUseCase(postExecutionThread = get(), searchRepository = get())
    }

    factory {
        GetPodcastsSuggestionsUseCase(postExecutionThread = get(), searchRepository = get())
    }

    factory {
        RemovePodcastFromHistory(postExecutionThread = get(), podcastsRepository = get())
    }

    factory {
        // The live-track use cases here, like GetNextEpgForRadio, take schedulerThread rather than
        // postExecutionThread.
        GetRadioLiveTracks(liveTracksRepository = get(), schedulerThread = get())
    }

    factory {
        GetRadioLastPlayedTracks(liveTracksRepository = get(), schedulerThread = get())
    }

    factory {
        // The repository parameter is named liveTrackRepo here and in SetTrackUnFavorite but
        // liveTrackRepository in GetAllFavoriteTracks; each name mirrors its own constructor, so
        // renaming one parameter breaks only its own entry.
        InsertFavoriteTrack(postExecutionThread = get(), liveTrackRepo = get())
    }

    factory {
        GetAllFavoriteTracks(postExecutionThread = get(), liveTrackRepository = get())
    }

    factory {
        SetTrackUnFavorite(postExecutionThread = get(), liveTrackRepo = get())
    }

    factory {
        // Track details come through the same liveTracksRepository type as the live and
        // last-played track use cases above.
        GetDeezerTrackDetails(liveTracksRepository = get(), schedulerThread = get())
    }

    factory {
        // The three alarm-day use cases share alarmRepository; nothing here orders inserts against
        // deletes, so any sequencing between them is left to the caller.
        InsertSelectedAlarmDays(alarmRepository = get(), postExecutionThread = get())
    }

    factory {
        SelectAlarmSelectedDays(alarmRepository = get(), postExecutionThread = get())
    }

    factory {
        DeleteUnselectedDays(alarmRepository = get(), postExecutionThread = get())
    }

    factory {
        // Listing downloaded episodes reads through episodeRepository, whereas removing them goes
        // through downloadFileRepository, so the two bindings both need to exist for the downloads
        // flow.
        GetAllDownloadedEpisodeUseCase(episodeRepository = get(), postExecutionThread = get())
    }
}
