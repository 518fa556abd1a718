package com.evtetec.orange.presentation.di

import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext

import com.evtetec.orange.presentation.viewmodel.AllSelectedPodcastsViewModel
import com.evtetec.orange.presentation.viewmodel.MainActivityViewModel
import com.evtetec.orange.presentation.viewmodel.OnBoardingViewModel
import com.evtetec.orange.presentation.viewmodel.PodcastDetailsViewModel
import com.evtetec.orange.presentation.viewmodel.RadioDetailsViewModel

import horizon.radio.orange.com.data.pref.SharedPrefWrapper
import horizon.radio.orange.com.domain.executor.PostExecutionThread

import kotlin.jvm.internal.Lambda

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
     * modules are loaded instead of replacing this one. The mappers and AlarmViewModel that
     * presentationModule declares itself are not repeated here.
     */
    override fun invoke(p1: Module) {
        p1.single(createdAtStart = false, override = false, definition = LinkMapperDefinition)
        p1.single(createdAtStart = false, override = false, definition = CountryPresentationMapperDefinition)
        // Mapper chain resolved on first use: ContinentsPresentationMapper needs
        // ContinentPresentationMapper, which needs LinkPresentationMapper.
        p1.single(createdAtStart = false, override = false, definition = ContinentPresentationMapperFactory)
        p1.single(createdAtStart = false, override = false, definition = ContinentsPresentationMapperFactory)
        p1.single(createdAtStart = false, override = false, definition = CountriesPresentationMapperDefinition)
        p1.single(createdAtStart = false, override = false, definition = GenrePresentationMapperDefinition)
        p1.single(createdAtStart = false, override = false, definition = LivePresentationMapperDefinition)
        p1.single(createdAtStart = false, override = false, definition = DeezerDataItemMapperDefinition)
        p1.single(createdAtStart = false, override = false, definition = DeezerTrackMapperDefinition)
        // Registered only under PostExecutionThread. A lookup by the concrete type
        // PostExecutionThreadImp does not match this definition. The instance is shared by every
        // use case that injects PostExecutionThread.
        p1.single<PostExecutionThread>(createdAtStart = false, override = false, definition = PostExecutionThreadDefinition)
        p1.single(createdAtStart = false, override = false, definition = EpisodesMapperDefinition)
        p1.single(createdAtStart = false, override = false, definition = EpisodeMapperDefinition)
        p1.single(createdAtStart = false, override = false, definition = GenresMapperDefinition)
        p1.single(createdAtStart = false, override = false, definition = GenreDetailsMapperDefinition)
        p1.single(createdAtStart = false, override = false, definition = ResultMapperDefinition)
        p1.single(createdAtStart = false, override = false, definition = LiveItemsMapperDefinition)
        // A viewModel definition builds a new instance for each ViewModelStoreOwner that asks for
        // it. That instance is kept across configuration changes of that owner.
        p1.viewModel(override = false, definition = ContinentCountryViewModelDefinition)
        p1.viewModel(override = false, definition = HomeViewModelDefinition)
        p1.viewModel(override = false, definition = AllSelectedRadiosViewModelDefinition)
        p1.viewModel(override = false) {
            MainActivityViewModel(
                preferencesHelper = get(),
                getFavoriteRadio = get(),
                playerController = get(),
                playerRadio = get(),
                addRadioToFavoriteUseCase = get(),
                getLastCachedFavoriteOrder = get(),
                checkForSubscriptionsUpdatesUseCase = get(),
                radioPresentationMapper = get(),
                episodePresentationMapper = get(),
                tokenSharedPreferenceLiveData = get(),
                alarmLiveData = get(),
                sleepTimer = get(),
                acceptLanguage = get(),
                getContinent = get(),
                getCountries = get()
            )
        }
        p1.viewModel(override = false) {
            OnBoardingViewModel(preferencesHelper = get())
        }
        p1.viewModel(override = false) {
            AllSelectedPodcastsViewModel(
                getSelectedPodcastsUseCase = get(),
                podcastsPresentationMapper = get(),
                getRadioRelatedPodcast = get(),
                getSimilarPodcasts = get(),
                preferencesHelper = get()
            )
        }
        p1.viewModel(override = false) {
            RadioDetailsViewModel(
                sleepTimer = get(),
                getRadioStream = get(),
                insertUpdateRadio = get(),
                getFavoriteRadio = get(),
                getLastCachedFavoriteOrder = get(),
                streamPresentationMapper = get(),
                streamItemPresentationMapper = get(),
                player = get(),
                radioPresentationMapper = get(),
                getRadioRelatedPodcast = get(),
                getRadioLiveTracks = get(),
                liveItemsMapper = get(),
                insertFavouriteTrack = get(),
                trackPresentationMapper = get(),
                getNextEpgForRadio = get(),
                epgMapper = get(),
                getLastPlayedTracks = get(),
                preferencesHelper = get(),
                getRadio = get()
            )
        }
        p1.viewModel(override = false) {
            PodcastDetailsViewModel(
                player = get(),
                getEpisodes = get(),
                episodesPresentationMapper = get(),
                episodePresentationMapper = get(),
                podcastItemPresentationMapper = get(),
                subscribeToPodcastUseCase = get(),
                unsubscribeFromPodcastUseCase = get(),
                getPodcast = get(),
                addRadioToFavorite = get(),
                markEpisodeAsPlayedUseCase = get(),
                getRadioDetailsByPath = get(),
                radioPresentationMapper = get(),
                startDownloadEpisodeUseCase = get(),
                removeDownloadedEpisodeUseCase = get(),
                checkPodcastSubscriptionStatusUseCase = get(),
                markEpisodeAsSeenUseCase = get(),
                getFavortiteRadio = get(),
                savePodcast = get(),
                preferencesHelper = get(),
                getPodcastStream = get(),
                streamPresentationMapper = get(),
                connectivity = get()
            )
        }
        p1.viewModel(override = false, definition = RadioBrowsingViewModelDefinition)
        p1.viewModel(override = false, definition = SearchActivityViewModelDefinition)
        p1.viewModel(override = false, definition = RadiosSearchViewModelDefinition)
        p1.viewModel(override = false, definition = PodcastsSearchViewModelDefinition)
        p1.viewModel(override = false, definition = BrowsePodcastViewModelDefinition)
        p1.viewModel(override = false, definition = FavoriteFragmentViewModelDefinition)
        p1.viewModel(override = false, definition = MostPopularPodcastViewModelDefinition)
        p1.viewModel(override = false, definition = RadioSubGenresViewModelDefinition)
        p1.viewModel(override = false, definition = BrowseGenresRadioViewModelDefinition)
        p1.viewModel(override = false, definition = BrowseCategoryViewModelFactory)
        p1.viewModel(override = false, definition = PodcastSubGenresViewModelFactory)
        p1.viewModel(override = false, definition = PodcastCarouselViewModelFactory)
        p1.viewModel(override = false, definition = RadioCarouselViewModelFactory)
        p1.viewModel(override = false, definition = SubscriptionsViewModelFactory)
        p1.viewModel(override = false, definition = TopRadioCarouselViewModelFactory)
        p1.viewModel(override = false, definition = TopPodcastCarouselViewModelFactory)
        p1.viewModel(override = false, definition = AllTopRadiosViewModelFactory)
        p1.viewModel(override = false, definition = AllTopPodcastsViewModelFactory)
        // Takes the activity as its first injection parameter (parametersOf).
        p1.viewModel(override = false, definition = FavouritesSongsViewModelFactory)
        p1.viewModel(override = false, definition = RadiosListeningHistoryViewModelFactory)
        p1.viewModel(override = false, definition = PodcastsListeningHistoryViewModelFactory)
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
        p1.single<SharedPrefWrapper>(createdAtStart = false, override = false, definition = SharedPrefWrapperImplFactory)
        // These LiveData objects are singles. Every screen that injects one gets the same
        // instance, so observers on different screens see the same value and share its
        // active/inactive state.
        p1.single(createdAtStart = false, override = false, definition = TokenSharedPreferenceLiveDataFactory)
        p1.single(createdAtStart = false, override = false, definition = AlarmLiveDataFactory)
        p1.single(createdAtStart = false, override = false, definition = CountryPreferenceLiveDataFactory)
        p1.viewModel(override = false, definition = SleepTimerFragmentViewModelFactory)
        p1.viewModel(override = false, definition = SearchAlarmRadioViewModelFactory)
        // Receives the same CountryPreferenceLiveData single as any other holder. A change it
        // makes through the shared preferences reaches all observers.
        p1.viewModel(override = false, definition = PreferencesViewModelDefinition)
        p1.viewModel(override = false, definition = DownloadEpisodeViewModelDefinition)
    }
}
