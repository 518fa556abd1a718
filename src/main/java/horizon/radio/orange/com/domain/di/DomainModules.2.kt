package horizon.radio.orange.com.domain.di

import horizon.radio.orange.com.domain.interactors.continent.GetContinent
import horizon.radio.orange.com.domain.interactors.country.GetCountries
import horizon.radio.orange.com.domain.interactors.podcast.GetPodcastsFromHistory
import horizon.radio.orange.com.domain.interactors.podcast.UpdatePodcastCashedDate
import horizon.radio.orange.com.domain.interactors.radiostation.BrowseRadiosUseCase
import horizon.radio.orange.com.domain.interactors.radiostation.GetAllFavoriteRadios
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadio
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadioDetailsByPath
import horizon.radio.orange.com.domain.interactors.radiostation.GetRadioStream
import horizon.radio.orange.com.domain.interactors.radiostation.GetSelectedRadioStations
import horizon.radio.orange.com.domain.interactors.radiostation.GetSongsCurrentlyPlaying
import horizon.radio.orange.com.domain.interactors.radiostation.GetTopRadioStationsByCountry
import horizon.radio.orange.com.domain.interactors.radiostation.InsertUpdateRadio
import horizon.radio.orange.com.domain.interactors.radiostation.SetRadioUnFavorite
import org.koin.dsl.module

/**
 * Each get() is resolved by its constructor parameter type, so those types must be declared in a
 * module started with this one, or Koin fails when the use case is first requested.
 */
val domainModules = module {
    // Radio
    factory { GetAllFavoriteRadios(postExecutionThread = get(), radioRepository = get()) }
    factory { InsertUpdateRadio(postExecutionThread = get(), radioRepository = get()) }
    factory { SetRadioUnFavorite(postExecutionThread = get(), radioRepository = get()) }
    factory { GetRadio(postExecutionThread = get(), radioRepository = get()) }
    factory { BrowseRadiosUseCase(postExecutionThread = get(), radioRepository = get()) }
    factory { GetTopRadioStationsByCountry(postExecutionThread = get(), radioRepository = get()) }
    factory { GetSongsCurrentlyPlaying(postExecutionThread = get(), radioRepository = get()) }
    factory { GetRadioStream(postExecutionThread = get(), radioRepository = get()) }
    factory { GetRadioDetailsByPath(postExecutionThread = get(), radioRepository = get()) }
    factory { GetSelectedRadioStations(postExecutionThread = get(), radioRepository = get()) }

    // Podcasts
    factory {
        GetPodcastsFromHistory(
            postExecutionThread = get(),
            podcastsRepository = get()
        )
    }
    factory {
        UpdatePodcastCashedDate(
            postExecutionThread = get(),
            podcastsRepository = get()
        )
    }

    // Continent
    single { GetContinent(get(), get()) }

    // Country
    factory { GetCountries(get(), get()) }
}
