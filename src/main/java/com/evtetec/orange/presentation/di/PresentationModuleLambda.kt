/*
 * Registers the presentation layer's dependency graph with Koin. Invoking this object with a
 * Module adds lazy singletons for mappers, the post-execution thread, shared preferences and
 * preference-backed holders. It also adds a viewModel definition for each screen. Nothing is built
 * at registration: the singles are created on first lookup, and each ViewModel is built when a
 * ViewModelStoreOwner requests it, resolving its constructor arguments with get() from all modules
 * loaded alongside this one. The inline viewModel bodies pass every argument by name, while the
 * other registrations delegate to separate definition objects.
 */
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
 * A stateless singleton function object taking one argument, the Module. Each call registers the
 * full set of definitions again on whichever Module is passed in, so it holds no state of its own
 * between calls.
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
    override fun invoke(module: Module) {
        // Registration order among these singles has no effect on resolution. Because each one is
        // lazy, a definition may depend on one registered further down, as long as that one is
        // present by the time it is first requested.
        module.single(createdAtStart = false, override = false, definition = LinkMapperDefinition)
        module.single(createdAtStart = false, override = false, definition = CountryPresentationMapperDefinition)
        // Mapper chain resolved on first use: ContinentsPresentationMapper needs
        // ContinentPresentationMapper, which needs LinkPresentationMapper.
        module.single(createdAtStart = false, override = false, definition = ContinentPresentationMapperFactory)
        module.single(createdAtStart = false, override = false, definition = ContinentsPresentationMapperFactory)
        module.single(createdAtStart = false, override = false, definition = CountriesPresentationMapperDefinition)
        module.single(createdAtStart = false, override = false, definition = GenrePresentationMapperDefinition)
        module.single(createdAtStart = false, override = false, definition = LivePresentationMapperDefinition)
        module.single(createdAtStart = false, override = false, definition = DeezerDataItemMapperDefinition)
        module.single(createdAtStart = false, override = false, definition = DeezerTrackMapperDefinition)
        // Registered only under PostExecutionThread. A lookup by the concrete type
        // PostExecutionThreadImp does not match this definition. The instance is shared by every
        // use case that injects PostExecutionThread.
        module.single<PostExecutionThread>(createdAtStart = false, override = false, definition = PostExecutionThreadDefinition)
        // Each of these mappers is one shared instance for the whole graph, so any state one kept
        // would be seen by every ViewModel that injects it.
        module.single(createdAtStart = false, override = false, definition = EpisodesMapperDefinition)
        module.single(createdAtStart = false, override = false, definition = EpisodeMapperDefinition)
        module.single(createdAtStart = false, override = false, definition = GenresMapperDefinition)
        module.single(createdAtStart = false, override = false, definition = GenreDetailsMapperDefinition)
        module.single(createdAtStart = false, override = false, definition = ResultMapperDefinition)
        module.single(createdAtStart = false, override = false, definition = LiveItemsMapperDefinition)
        // A viewModel definition builds a new instance for each ViewModelStoreOwner that asks for
        // it. That instance is kept across configuration changes of that owner.
        module.viewModel(override = false, definition = ContinentCountryViewModelDefinition)
        module.viewModel(override = false, definition = HomeViewModelDefinition)
        module.viewModel(override = false, definition = AllSelectedRadiosViewModelDefinition)
        // Every get() is resolved by the parameter's declared type, not by its name; the named
        // arguments only fix which constructor slot each result fills. If any of these fifteen
        // types has no definition, creation throws when the first owner asks for this ViewModel,
        // not when the modules load.
        module.viewModel(override = false) {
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
        module.viewModel(override = false) {
            // Resolves only the preferences helper, so creating it pulls in no use case or mapper.
            OnBoardingViewModel(preferencesHelper = get())
        }
        module.viewModel(override = false) {
            AllSelectedPodcastsViewModel(
                getSelectedPodcastsUseCase = get(),
                podcastsPresentationMapper = get(),
                getRadioRelatedPodcast = get(),
                getSimilarPodcasts = get(),
                preferencesHelper = get()
            )
        }
        module.viewModel(override = false) {
            // Dependencies among these nineteen that are registered as singles, such as the
            // mappers above, are the same instances other ViewModels receive. Anything registered
            // as a factory in another module is built fresh for each RadioDetailsViewModel.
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
        module.viewModel(override = false) {
            // Twenty-two dependencies, connectivity included. A missing one only surfaces as a
            // creation failure when an owner first requests this ViewModel.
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
        // The remaining ViewModels delegate to definition objects. Those bodies decide which
        // dependencies and injection parameters each one reads.
        module.viewModel(override = false, definition = RadioBrowsingViewModelDefinition)
        module.viewModel(override = false, definition = SearchActivityViewModelDefinition)
        module.viewModel(override = false, definition = RadiosSearchViewModelDefinition)
        module.viewModel(override = false, definition = PodcastsSearchViewModelDefinition)
        module.viewModel(override = false, definition = BrowsePodcastViewModelDefinition)
        module.viewModel(override = false, definition = FavoriteFragmentViewModelDefinition)
        module.viewModel(override = false, definition = MostPopularPodcastViewModelDefinition)
        module.viewModel(override = false, definition = RadioSubGenresViewModelDefinition)
        module.viewModel(override = false, definition = BrowseGenresRadioViewModelDefinition)
        module.viewModel(override = false, definition = BrowseCategoryViewModelFactory)
        module.viewModel(override = false, definition = PodcastSubGenresViewModelFactory)
        module.viewModel(override = false, definition = PodcastCarouselViewModelFactory)
        module.viewModel(override = false, definition = RadioCarouselViewModelFactory)
        module.viewModel(override = false, definition = SubscriptionsViewModelFactory)
        module.viewModel(override = false, definition = TopRadioCarouselViewModelFactory)
        module.viewModel(override = false, definition = TopPodcastCarouselViewModelFactory)
        module.viewModel(override = false, definition = AllTopRadiosViewModelFactory)
        module.viewModel(override = false, definition = AllTopPodcastsViewModelFactory)
        // Takes the activity as its first injection parameter (parametersOf).
        module.viewModel(override = false, definition = FavouritesSongsViewModelFactory)
        module.viewModel(override = false, definition = RadiosListeningHistoryViewModelFactory)
        module.viewModel(override = false, definition = PodcastsListeningHistoryViewModelFactory)
        // The file name matches the one PreferenceManager uses for default preferences, so values
        // written through either path land in the same file; mode 0 is Context.MODE_PRIVATE.
        // androidContext() requires Koin to have been started with an Android context, otherwise
        // resolving this single throws.
        module.single<SharedPreferences>(createdAtStart = false, override = false) {
            androidContext().getSharedPreferences(
                "${androidContext().packageName}_preferences",
                0
            )
        }
        // Registered under the SharedPrefWrapper interface only, so lookups must ask for
        // SharedPrefWrapper rather than the implementing class.
        module.single<SharedPrefWrapper>(createdAtStart = false, override = false, definition = SharedPrefWrapperImplFactory)
        // Each of these holders is a single. Every ViewModel that injects one therefore observes
        // the same object and sees changes made through any other consumer.
        module.single(createdAtStart = false, override = false, definition = TokenSharedPreferenceLiveDataFactory)
        module.single(createdAtStart = false, override = false, definition = AlarmLiveDataFactory)
        module.single(createdAtStart = false, override = false, definition = CountryPreferenceLiveDataFactory)
        module.viewModel(override = false, definition = SleepTimerFragmentViewModelFactory)
        module.viewModel(override = false, definition = SearchAlarmRadioViewModelFactory)
        module.viewModel(override = false, definition = PreferencesViewModelDefinition)
        module.viewModel(override = false, definition = DownloadEpisodeViewModelDefinition)
    }
}
