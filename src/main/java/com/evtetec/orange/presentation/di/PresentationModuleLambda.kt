package com.evtetec.orange.presentation.di

import android.content.SharedPreferences

import com.evtetec.orange.presentation.mapper.DeezerAlbumPresentationMapper
import com.evtetec.orange.presentation.mapper.DeezerArtistPresentationMapper
import com.evtetec.orange.presentation.mapper.DeezerDataItemPresentationMapper
import com.evtetec.orange.presentation.mapper.DeezerTrackPresentationMapper
import com.evtetec.orange.presentation.mapper.GenrePresentationMapper
import com.evtetec.orange.presentation.mapper.LinkPresentationMapper
import com.evtetec.orange.presentation.mapper.LiveItemsPresentationMapper
import com.evtetec.orange.presentation.mapper.LivePresentationMapper
import com.evtetec.orange.presentation.mapper.PaginatePresentationMapper
import com.evtetec.orange.presentation.mapper.StatusPresentationMapper
import com.evtetec.orange.presentation.mapper.TrackPresentationMapper
import com.evtetec.orange.presentation.mapper.continent.ContinentPresentationMapper
import com.evtetec.orange.presentation.mapper.continent.ContinentsPresentationMapper
import com.evtetec.orange.presentation.mapper.countries.CountriesPresentationMapper
import com.evtetec.orange.presentation.mapper.countries.CountryPresentationMapper
import com.evtetec.orange.presentation.mapper.epg.EpgItemsPresentationMapper
import com.evtetec.orange.presentation.mapper.epg.EpgPresentationMapper
import com.evtetec.orange.presentation.mapper.episode.EpisodePresentationMapper
import com.evtetec.orange.presentation.mapper.episode.EpisodesPresentationMapper
import com.evtetec.orange.presentation.mapper.genre.GenreDetailsPresentationMapper
import com.evtetec.orange.presentation.mapper.genre.GenresPresentationMapper
import com.evtetec.orange.presentation.mapper.genre.ResultPresentationMapper
import com.evtetec.orange.presentation.mapper.podcasts.PodcastItemPresentationMapper
import com.evtetec.orange.presentation.mapper.podcasts.PodcastsPresentationMapper
import com.evtetec.orange.presentation.mapper.radios.RadioPresentationMapper
import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.mapper.search.SearchSuggestionsPresentationMapper
import com.evtetec.orange.presentation.mapper.stream.StreamItemPresentationMapper
import com.evtetec.orange.presentation.mapper.stream.StreamPresentationMapper
import com.evtetec.orange.presentation.util.AlarmLiveData
import com.evtetec.orange.presentation.util.CountryPreferenceLiveData
import com.evtetec.orange.presentation.util.TokenSharedPreferenceLiveData
import com.evtetec.orange.presentation.viewmodel.AlarmViewModel
import com.evtetec.orange.presentation.viewmodel.AllSelectedPodcastsViewModel
import com.evtetec.orange.presentation.viewmodel.AllSelectedRadiosViewModel
import com.evtetec.orange.presentation.viewmodel.AllTopPodcastsViewModel
import com.evtetec.orange.presentation.viewmodel.AllTopRadiosViewModel
import com.evtetec.orange.presentation.viewmodel.BrowseCategoryViewModel
import com.evtetec.orange.presentation.viewmodel.BrowseGenresRadioViewModel
import com.evtetec.orange.presentation.viewmodel.BrowsePodcastViewModel
import com.evtetec.orange.presentation.viewmodel.ContinentCountryFragmentViewModel
import com.evtetec.orange.presentation.viewmodel.DownloadEpisodeViewModel
import com.evtetec.orange.presentation.viewmodel.FavoriteFragmentViewModel
import com.evtetec.orange.presentation.viewmodel.FavouritesSongsViewModel
import com.evtetec.orange.presentation.viewmodel.HomeFragmentViewModel
import com.evtetec.orange.presentation.viewmodel.MainActivityViewModel
import com.evtetec.orange.presentation.viewmodel.MostPopularPodcastViewModel
import com.evtetec.orange.presentation.viewmodel.OnBoardingViewModel
import com.evtetec.orange.presentation.viewmodel.PodcastCarouselViewModel
import com.evtetec.orange.presentation.viewmodel.PodcastDetailsViewModel
import com.evtetec.orange.presentation.viewmodel.PodcastSubGenresViewModel
import com.evtetec.orange.presentation.viewmodel.PodcastsListeningHistoryViewModel
import com.evtetec.orange.presentation.viewmodel.PreferencesViewModel
import com.evtetec.orange.presentation.viewmodel.RadioBrowsingViewModel
import com.evtetec.orange.presentation.viewmodel.RadioCarouselViewModel
import com.evtetec.orange.presentation.viewmodel.RadioDetailsViewModel
import com.evtetec.orange.presentation.viewmodel.RadioSubGenresViewModel
import com.evtetec.orange.presentation.viewmodel.RadiosListeningHistoryViewModel
import com.evtetec.orange.presentation.viewmodel.SearchAlarmRadioViewModel
import com.evtetec.orange.presentation.viewmodel.SleepTimerFragmentViewModel
import com.evtetec.orange.presentation.viewmodel.SubscriptionsViewModel
import com.evtetec.orange.presentation.viewmodel.TopPodcastCarouselViewModel
import com.evtetec.orange.presentation.viewmodel.TopRadioCarouselViewModel
import com.evtetec.orange.presentation.viewmodel.search.PodcastsSearchViewModel
import com.evtetec.orange.presentation.viewmodel.search.RadiosSearchViewModel
import com.evtetec.orange.presentation.viewmodel.search.SearchActivityViewModel

import horizon.radio.orange.com.data.pref.SharedPrefWrapper
import horizon.radio.orange.com.domain.executor.PostExecutionThread

import kotlin.jvm.internal.Lambda

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Koin module body, called once with the Module being built. Each block only registers a recipe;
 * nothing is constructed here. Every get() is resolved by the parameter's type when an instance is
 * first needed, so the order of these definitions does not matter.
 */
internal object PresentationModuleLambda : Lambda<Unit>(1), Function1<Module, Unit> {
    /**
     * Every single uses createdAtStart = false, so instances are built lazily. A missing
     * definition, for example an interactor or use case from another module, fails only when the
     * first consumer is created. A dependency cycle also fails only then. With override = false,
     * registering a second definition of the same type in the loaded modules fails when the
     * modules are loaded instead of replacing this one.
     */
    override fun invoke(p1: Module) {
        // tracksPresentationMapper is resolved by its declared type. If that type has no
        // definition in the loaded modules, creating this mapper fails.
        p1.single(createdAtStart = false, override = false) {
            StatusPresentationMapper(
                tracksPresentationMapper = get()
            )
        }
        p1.single(createdAtStart = false, override = false) {
            TrackPresentationMapper()
        }
        p1.single(createdAtStart = false, override = false) {
            LinkPresentationMapper()
        }
        p1.single(createdAtStart = false, override = false) {
            CountryPresentationMapper()
        }
        // Mapper chain resolved on first use: ContinentsPresentationMapper needs
        // ContinentPresentationMapper. That needs CountriesPresentationMapper, which needs
        // CountryPresentationMapper. Adding a back-reference anywhere in this chain creates a
        // cycle that fails at resolution.
        p1.single(createdAtStart = false, override = false) {
            ContinentPresentationMapper(
                countriesPresentationMapper = get()
            )
        }
        p1.single(createdAtStart = false, override = false) {
            ContinentsPresentationMapper(
                continentPresentationMapper = get()
            )
        }
        p1.single(createdAtStart = false, override = false) {
            CountriesPresentationMapper(
                countryPresentationMapper = get()
            )
        }
        p1.single(createdAtStart = false, override = false) {
            // androidContext() is the Context given to Koin at startup. This single keeps it for
            // the container's lifetime.
            GenrePresentationMapper(context = androidContext())
        }
        // Needs StatusPresentationMapper, which itself needs a track mapper. Building the first
        // LiveItemsPresentationMapper therefore constructs this whole chain.
        p1.single(createdAtStart = false, override = false) {
            LivePresentationMapper(
                statusPresentationMapper = get(),
                linkPresentationMapper = get()
            )
        }
        p1.single(createdAtStart = false, override = false) {
            PaginatePresentationMapper()
        }
        p1.single(createdAtStart = false, override = false) {
            RadioPresentationMapper()
        }
        p1.single(createdAtStart = false, override = false) {
            // Shares the single PaginatePresentationMapper with the podcast and episode list
            // mappers and with several view models.
            RadiospresentationMapper(
                paginatePresentationMapper = get(),
                radioPresentationMapper = get()
            )
        }
        p1.single(createdAtStart = false, override = false) {
            EpgPresentationMapper()
        }
        p1.single(createdAtStart = false, override = false) {
            EpgItemsPresentationMapper(epgPresentationMapper = get())
        }
        p1.single(createdAtStart = false, override = false) {
            // Declared with single, not viewModel. The same instance goes to every caller and
            // lives as long as the Koin container, not as long as a screen's ViewModelStore.
            AlarmViewModel()
        }
        p1.single(createdAtStart = false, override = false) {
            PodcastItemPresentationMapper()
        }
        p1.single(createdAtStart = false, override = false) {
            PodcastsPresentationMapper(
                podcastItemPresentationMapper = get(),
                paginatePresentationMapper = get()
            )
        }
        p1.single(createdAtStart = false, override = false) {
            StreamItemPresentationMapper()
        }
        p1.single(createdAtStart = false, override = false) {
            StreamPresentationMapper()
        }
        p1.single(createdAtStart = false, override = false) {
            SearchSuggestionsPresentationMapper()
        }
        p1.single(createdAtStart = false, override = false) {
            DeezerAlbumPresentationMapper()
        }
        p1.single(createdAtStart = false, override = false) {
            DeezerArtistPresentationMapper()
        }
        p1.single(createdAtStart = false, override = false) {
            DeezerDataItemPresentationMapper()
        }
        p1.single(createdAtStart = false, override = false) {
            DeezerTrackPresentationMapper()
        }
        // Registered only under PostExecutionThread. A lookup by the concrete type UiThread does
        // not match this definition. The instance is shared by every view model that injects
        // PostExecutionThread.
        p1.single<PostExecutionThread>(createdAtStart = false, override = false) {
            UiThread()
        }
        p1.single(createdAtStart = false, override = false) {
            EpisodesPresentationMapper(
                episodePresentationMapper = get(),
                paginatePresentationMapper = get()
            )
        }
        p1.single(createdAtStart = false, override = false) {
            EpisodePresentationMapper()
        }
        p1.single(createdAtStart = false, override = false) {
            GenresPresentationMapper()
        }
        // Depends on StreamPresentationMapper and PodcastsPresentationMapper. The latter in turn
        // pulls in PodcastItemPresentationMapper and PaginatePresentationMapper.
        p1.single(createdAtStart = false, override = false) {
            GenreDetailsPresentationMapper(
                streamPresentationMapper = get(),
                podcastsPresentationMapper = get()
            )
        }
        p1.single(createdAtStart = false, override = false) {
            ResultPresentationMapper(trackMapper = get())
        }
        p1.single(createdAtStart = false, override = false) {
            LiveItemsPresentationMapper(livePresentationMapper = get())
        }
        // A viewModel definition builds a new instance for each ViewModelStoreOwner that asks for
        // it. That instance is kept across configuration changes of that owner. The mappers passed
        // in are the shared singles above, so any state a mapper keeps is seen by every screen.
        p1.viewModel(override = false) {
            ContinentCountryFragmentViewModel(
                interactor = get(),
                countriesPresentationMapper = get(),
                countryPresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            // Pulls in the largest set of mappers here. If any of them, or the interactor, cannot
            // be resolved, this view model fails when the screen first requests it.
            HomeFragmentViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                liveItemsPresentationMapper = get(),
                episodesPresentationMapper = get(),
                podcastsPresentationMapper = get(),
                paginatePresentationMapper = get(),
                genreDetailsPresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            AllSelectedRadiosViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                liveItemsPresentationMapper = get()
            )
        }
        p1.viewModel(override = false) {
            MainActivityViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                episodesPresentationMapper = get()
            )
        }
        p1.viewModel(override = false) {
            OnBoardingViewModel()
        }
        p1.viewModel(override = false) {
            AllSelectedPodcastsViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                paginatePresentationMapper = get(),
                podcastPresentationMapper = get()
            )
        }
        p1.viewModel(override = false) {
            // Takes four separate use cases instead of one interactor. Each must have its own
            // definition elsewhere.
            RadioDetailsViewModel(
                uiThread = get(),
                postExecution = get(),
                getRadioDetailUseCase = get(),
                getRadioLivePlayingUseCase = get(),
                getRadioSchedulingsUseCase = get(),
                followContentRadioUseCase = get(),
                radioPresentationMapper = get(),
                liveItemsPresentationMapper = get(),
                epgItemsPresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            PodcastDetailsViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                liveItemsPresentationMapper = get(),
                podcastsPresentationMapper = get(),
                episodesPresentationMapper = get(),
                podcastItemPresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            RadioBrowsingViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                liveItemsPresentationMapper = get(),
                genrePresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            SearchActivityViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                liveItemsPresentationMapper = get(),
                podcastsPresentationMapper = get(),
                paginatePresentationMapper = get(),
                countriesPresentationMapper = get(),
                searchSuggestionsPresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            RadiosSearchViewModel()
        }
        p1.viewModel(override = false) {
            PodcastsSearchViewModel()
        }
        p1.viewModel(override = false) {
            BrowsePodcastViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                liveItemsPresentationMapper = get(),
                podcastsPresentationMapper = get(),
                generPresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            // Needs favouriteUseCase in addition to the interactor. Both must resolve for this
            // view model to be built.
            FavoriteFragmentViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                favouriteUseCase = get(),
                liveItemsPresentationMapper = get(),
                podcastsItemPresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            MostPopularPodcastViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                podcastItemPresentationMapper = get(),
                podcastsPresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            RadioSubGenresViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                getGenresDetailsStreamsUseCase = get(),
                streamPresentationMapper = get(),
                genrePresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            // Takes two use cases and no interactor. Only the stream mapper is injected for
            // presentation.
            BrowseGenresRadioViewModel(
                uiThread = get(),
                postExecution = get(),
                genresStreamsUseCase = get(),
                genresPodcastsUseCase = get(),
                streamPresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            // Needs only PostExecutionThread, which resolves to the UiThread single.
            BrowseCategoryViewModel(postExecution = get())
        }
        p1.viewModel(override = false) {
            PodcastSubGenresViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                streamPresentationMapper = get(),
                genrePresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            PodcastCarouselViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                podcastsPresentationMapper = get(),
                podcastItemPresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            RadioCarouselViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                liveItemsPresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            SubscriptionsViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                liveItemsPresentationMapper = get(),
                podcastsPresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            TopRadioCarouselViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                liveItemsPresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            TopPodcastCarouselViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                podcastsPresentationMapper = get(),
                podcastItemPresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            AllTopRadiosViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                liveItemsPresentationMapper = get()
            )
        }
        p1.viewModel(override = false) {
            AllTopPodcastsViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                podcastsPresentationMapper = get(),
                paginatePresentationMapper = get()
            )
        }
        p1.viewModel(override = false) {
            FavouritesSongsViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get()
            )
        }
        p1.viewModel(override = false) {
            RadiosListeningHistoryViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                liveItemsPresentationMapper = get(),
                context = androidContext()
            )
        }
        p1.viewModel(override = false) {
            // Named arguments make the argument order irrelevant. The context is passed before the
            // mappers here with no effect on construction.
            PodcastsListeningHistoryViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                context = androidContext(),
                podcastPresentationMapper = get(),
                paginatePresentationMapper = get()
            )
        }
        // Uses the file name "<packageName>_preferences" in mode 0 (MODE_PRIVATE). That is the
        // same file the framework's default shared preferences use, so values written elsewhere
        // through the default preferences are visible here. For a package "a.b.c" the file is
        // "a.b.c_preferences". It is bound as SharedPreferences, so consumers must ask for that
        // type.
        p1.single<SharedPreferences>(createdAtStart = false, override = false) {
            androidContext().getSharedPreferences(
                "${androidContext().packageName}_preferences",
                0
            )
        }
        // The wrapper and the three LiveData singles below share this one SharedPreferences
        // instance. They all read and write the same file.
        p1.single(createdAtStart = false, override = false) {
            SharedPrefWrapper(sharedPreferences = get())
        }
        // These LiveData objects are singles. Every screen that injects one gets the same
        // instance, so observers on different screens see the same value and share its
        // active/inactive state.
        p1.single(createdAtStart = false, override = false) {
            TokenSharedPreferenceLiveData(sharedPrefWrapper = get())
        }
        p1.single(createdAtStart = false, override = false) {
            AlarmLiveData(sharedPrefWrapper = get())
        }
        p1.single(createdAtStart = false, override = false) {
            CountryPreferenceLiveData(sharedPrefWrapper = get())
        }
        p1.viewModel(override = false) {
            SleepTimerFragmentViewModel()
        }
        p1.viewModel(override = false) {
            SearchAlarmRadioViewModel(
                uiThread = get(),
                postExecution = get(),
                interactor = get(),
                liveItemsPresentationMapper = get(),
                context = androidContext()
            )
        }
        // Receives the same CountryPreferenceLiveData single as any other holder. A change it
        // makes through the shared preferences reaches all observers.
        p1.viewModel(override = false) {
            PreferencesViewModel(
                preferencesInteractor = get(),
                countryPreferenceLiveData = get(),
                countriesPresentationMapper = get()
            )
        }
        p1.viewModel(override = false) {
            // No PostExecutionThread is injected here, unlike most view models in this module.
            DownloadEpisodeViewModel(
                episodesPresentationMapper = get(),
                downloadEpisodeUseCase = get()
            )
        }
    }
}
