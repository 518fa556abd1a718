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
 * Every use case here takes one repository, resolved by get() from the constructor parameter's
 * declared type. Those repository definitions must come from a module loaded alongside this one.
 * If one is missing, Koin fails only when that use case is first requested, not when the modules
 * are loaded.
 */
val domainModules = module {
    // The order of definitions in this block does not matter. Each lambda runs only when its type
    // is requested, so a use case may depend on something declared further down or in another
    // module.
    factory {
        // A factory builds a new instance on every injection, so two screens never share one use
        // case object. State kept in a use case field is lost between requests. Whether the
        // repository underneath is shared depends only on how the repository itself is declared.
        GetContinent(
            repository = get()
        )
    }

    factory {
        GetCountries(
            repository = get()
        )
    }

    factory {
        BrowsePodcastsUseCase(
            repository = get()
        )
    }

    factory {
        GetSelectedPodcastUseCase(
            repository = get()
        )
    }

    factory {
        GetSimilarPodcastUseCase(
            repository = get()
        )
    }

    factory {
        GetPodcast(repository = get())
    }

    factory {
        AddToFavorite(repository = get())
    }

    factory {
        GetPodcastStream(repository = get())
    }

    factory {
        GetTopPodcastUseCase(
            repository = get()
        )
    }

    factory {
        UpdatePodcastCashedDate(
            repository = get()
        )
    }

    factory {
        GetPodcastsFromHistory(repository = get())
    }

    factory {
        GetSelectedRadioStations(
            repository = get()
        )
    }

    factory {
        GetRadioDetailsByPath(
            repository = get()
        )
    }

    factory {
        GetRadioStream(
            repository = get()
        )
    }

    factory {
        GetSongsCurrentlyPlaying(
            repository = get()
        )
    }

    factory {
        GetTopRadioStationsByCountry(
            repository = get()
        )
    }

    factory {
        BrowseRadiosUseCase(
            repository = get()
        )
    }

    factory {
        GetRadio(
            repository = get()
        )
    }

    factory {
        InsertUpdateRadio(
            repository = get()
        )
    }

    factory {
        SetRadioUnFavorite(
            repository = get()
        )
    }

    factory {
        GetAllFavoriteRadios(
            repository = get()
        )
    }

    factory {
        GetLastCachedFavoriteOrder(
            repository = get()
        )
    }

    factory {
        GetSingleFavoriteRadio(
            repository = get()
        )
    }

    factory {
        GetEpisodes(
            repository = get()
        )
    }

    factory {
        // The named argument must match the constructor's parameter name exactly. This one is
        // podcastRepository, not repository, so copying a neighbouring entry unchanged will not
        // compile.
        SavePodcast(
            podcastRepository = get()
        )
    }

    factory {
        // The parameter name here is episodeRepository, unlike the plain repository used
        // elsewhere. Renaming either side breaks this line at compile time, not at runtime.
        GetEpisode(
            episodeRepository = get()
        )
    }

    factory {
        // This block is one of several with deeper indentation than the rest. Indentation has no
        // effect on resolution.
        GetRadiosFromHistory(
                repository = get()
        )
    }

    factory {
        RemoveRadioFromHistory(
                repository = get()
        )
    }

    factory {
        StartDownloadEpisodeUseCase(
                repository = get()
        )
    }

    factory {
        GetPendingForDownloadEpisodes(
                repository = get()
        )
    }

    factory {
        UpdateDownloadedEpisodePath(
                repository = get()
        )
    }

    factory {
        RemoveDownloadedEpisodeUseCase(
                repository = get()
        )
    }

    factory {
        RemoveAllDownloadedEpisodeUseCase(
                repository = get()
        )
    }

    factory {
        GetSubGenresRadiosUseCase(
                repository = get()
        )
    }

    factory {
        MarkEpisodeAsPlayedUseCase(
                repository = get()
        )
    }

    factory {
        GetFlowableEpisodeUseCase(
                repository = get()
        )
    }

    factory {
        UpdateEpisodeUseCase(
                repository = get()
        )
    }

    factory {
        GetRadioRelatedPodcast(
                repository = get()
        )
    }

    factory {
        GetSimilarRadioStation(
                repository = get()
        )
    }

    factory {
        GetRadiosGenresType(
                repository = get()
        )
    }

    // Radio and podcast genre use cases are registered separately. Each resolves whatever
    // repository type its own constructor names, even where the class names are similar.
    factory {
        GetAllPodcastGenresUseCase(
            repository = get()
        )
    }

    factory {
        GetSubGenresPodcastUseCase(
            repository = get()
        )
    }

    factory {
        GetMostRecentRadios(
            repository = get()
        )
    }

    factory {
        GetNextEpgForRadio(
            repository = get()
        )
    }

    factory {
        GetPodcastNewEpisodesUseCase(
            repository = get()
        )
    }

    factory {
        GetPodcastSubscriptionsUseCase(
            repository = get()
        )
    }

    factory {
        SubscribeToPodcastUseCase(
            repository = get()
        )
    }

    factory {
        UnsubscribeFromPodcastUseCase(
            repository = get()
        )
    }

    factory {
        CheckPodcastSubscriptionStatusUseCase(
            repository = get()
        )
    }

    factory {
        MarkEpisodeAsSeenUseCase(
            repository = get()
        )
    }

    factory {
        CheckForSubscriptionsUpdatesUseCase(
            repository = get()
        )
    }

    factory {
        SearchForRadiosUseCase(
            repository = get()
        )
    }

    factory {
        SearchForPodcastsUseCase(
            repository = get()
        )
    }

    factory {
        GetRadiosSuggestionsUseCase(
            repository = get()
        )
    }

    factory {
        GetPodcastsSuggestionsUseCase(
            repository = get()
        )
    }

    factory {
        RemovePodcastFromHistory(
            repository = get()
        )
    }

    factory {
        GetRadioLiveTracks(
            repository = get()
        )
    }

    factory {
        GetRadioLastPlayedTracks(
            repository = get()
        )
    }

    factory {
        InsertFavoriteTrack(
            repository = get()
        )
    }

    factory {
        GetAllFavoriteTracks(
            repository = get()
        )
    }

    factory {
        SetTrackUnFavorite(
            repository = get()
        )
    }

    factory {
        // As in every other entry, the repository is picked by type alone with no qualifier. If
        // two definitions of that repository type are ever registered, the one that wins is
        // decided by Koin's override rules, not by this line.
        GetDeezerTrackDetails(
            repository = get()
        )
    }

    factory {
        InsertSelectedAlarmDays(
            repository = get()
        )
    }

    factory {
        SelectAlarmSelectedDays(
            repository = get()
        )
    }

    factory {
        DeleteUnselectedDays(
            repository = get()
        )
    }

    factory {
        // Each use case type is declared once in this module. Adding a second factory for the same
        // class would make its resolution depend on Koin's override rules, not on the order
        // written here.
        GetAllDownloadedEpisodeUseCase(
            repository = get()
        )
    }
}
