package horizon.radio.orange.com.data.di

import com.google.gson.Gson

import horizon.radio.orange.com.data.mapper.LinkMapper
import horizon.radio.orange.com.data.mapper.PaginateMapper
import horizon.radio.orange.com.data.mapper.StatusMapper
import horizon.radio.orange.com.data.mapper.TrackMapper
import horizon.radio.orange.com.data.mapper.continent.ContinentMapper
import horizon.radio.orange.com.data.mapper.continent.ContinentsMapper
import horizon.radio.orange.com.data.mapper.countries.CountriesMapper
import horizon.radio.orange.com.data.mapper.countries.CountryMapper
import horizon.radio.orange.com.data.mapper.deezertrack.DeezerAlbumEntityMapper
import horizon.radio.orange.com.data.mapper.deezertrack.DeezerArtistEntityMapper
import horizon.radio.orange.com.data.mapper.deezertrack.DeezerDataItemEntityMapper
import horizon.radio.orange.com.data.mapper.deezertrack.DeezerTrackEntityMapper
import horizon.radio.orange.com.data.mapper.epg.EpgItemsEntityMapper
import horizon.radio.orange.com.data.mapper.epg.EpgMapper
import horizon.radio.orange.com.data.mapper.episodes.EpisodeMapper
import horizon.radio.orange.com.data.mapper.episodes.EpisodesMapper
import horizon.radio.orange.com.data.mapper.genre.GenreDetailsEntityMapper
import horizon.radio.orange.com.data.mapper.genre.GenreMapper
import horizon.radio.orange.com.data.mapper.genre.GenresMapper
import horizon.radio.orange.com.data.mapper.genre.ResultMapper
import horizon.radio.orange.com.data.mapper.live.LiveItemsEntityMapper
import horizon.radio.orange.com.data.mapper.live.LiveMapper
import horizon.radio.orange.com.data.mapper.podcasts.PodcastItemMapper
import horizon.radio.orange.com.data.mapper.podcasts.PodcastsMapper
import horizon.radio.orange.com.data.mapper.radios.RadioMapper
import horizon.radio.orange.com.data.mapper.radios.RadiosMapper
import horizon.radio.orange.com.data.mapper.search.SearchSuggestionsMapper
import horizon.radio.orange.com.data.mapper.stream.StreamItemMapper
import horizon.radio.orange.com.data.mapper.stream.StreamMapper
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.data.store.ContinentDataStoreFactory
import horizon.radio.orange.com.data.store.ContinentRemoteDataStore
import horizon.radio.orange.com.data.store.alarm.AlarmCacheStore
import horizon.radio.orange.com.data.store.alarm.AlarmDataStoreFactory
import horizon.radio.orange.com.data.store.epg.EpgsDataStoreFactory
import horizon.radio.orange.com.data.store.epg.EpgsRemoteDataStore
import horizon.radio.orange.com.data.store.episodes.EpisodeCacheDataStore
import horizon.radio.orange.com.data.store.episodes.EpisodeDataStoreFactory
import horizon.radio.orange.com.data.store.episodes.EpisodeRemoteDataStore
import horizon.radio.orange.com.data.store.genre.GenresDataStoreFactory
import horizon.radio.orange.com.data.store.genre.GenresRemoteDataStore
import horizon.radio.orange.com.data.store.live.LiveTracksCachedDataStore
import horizon.radio.orange.com.data.store.live.LiveTracksDataStoreFactory
import horizon.radio.orange.com.data.store.live.LiveTracksRemoteDataStore
import horizon.radio.orange.com.data.store.podcasts.PodcastCacheDataStore
import horizon.radio.orange.com.data.store.podcasts.PodcastDataStoreFactory
import horizon.radio.orange.com.data.store.podcasts.PodcastRemoteDataStore
import horizon.radio.orange.com.data.store.radio.RadioCacheDataStore
import horizon.radio.orange.com.data.store.radio.RadioDataStoreFactory
import horizon.radio.orange.com.data.store.radio.RadioRemoteDataStore
import horizon.radio.orange.com.data.store.search.SearchDataStoreFactory
import horizon.radio.orange.com.data.store.search.SearchRemoteDataStore
import horizon.radio.orange.com.data.store.stream.StreamDataStoreFactory
import horizon.radio.orange.com.data.store.stream.StreamRemoteDataStore
import horizon.radio.orange.com.domain.repository.AlarmRepository
import horizon.radio.orange.com.domain.repository.ContinentRepository
import horizon.radio.orange.com.domain.repository.DownloadFileRepository
import horizon.radio.orange.com.domain.repository.EpgRepository
import horizon.radio.orange.com.domain.repository.EpisodeRepository
import horizon.radio.orange.com.domain.repository.GenresRepository
import horizon.radio.orange.com.domain.repository.LiveTracksRepository
import horizon.radio.orange.com.domain.repository.PodcastsRepository
import horizon.radio.orange.com.domain.repository.RadioRepository
import horizon.radio.orange.com.domain.repository.SearchRepository
import horizon.radio.orange.com.domain.repository.StreamRepository
import horizon.radio.orange.com.domain.repository.TokenRepository

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * Each single is created once, on first request, and then shared by every consumer in this
 * container. Resolution happens lazily, so definitions may appear in any order, even a repository
 * before the stores it needs. A missing definition only fails when something first asks for it.
 */
val dataModule = module {
        /**
         * Data store
         */
        single { ContinentRemoteDataStore(get()) }
        // Both dependencies resolve by type. Swapping in a second definition of the same store
        // type makes the lookup ambiguous.
        single { ContinentDataStoreFactory(get(), get()) }

        single { RadioCacheDataStore(get()) }
        single { RadioDataStoreFactory(get(), get(), get()) }

        single { RadioRemoteDataStore(get()) }
        single { StreamRemoteDataStore(get()) }
        single { StreamDataStoreFactory(get(), get()) }

        // The mappers have no-arg constructors and are shared singletons. Any state stored in one
        // would be seen by every caller.
        single { StatusMapper() }
        single { ResultMapper() }
        single { GenresMapper() }
        single { GenreDetailsEntityMapper() }
        single { DeezerAlbumEntityMapper() }
        single { DeezerArtistEntityMapper() }
        single { DeezerDataItemEntityMapper() }
        single { DeezerTrackEntityMapper() }
        single { TrackMapper() }

        single { LinkMapper() }
        single { CountryMapper() }
        single { ContinentMapper() }
        // Each get() resolves by the type of the matching constructor parameter. Every type
        // requested must therefore have exactly one definition here or in another loaded module,
        // unless a qualifier tells the candidates apart.
        single { ContinentsMapper(get(), get()) }
        single { CountriesMapper(get()) }
        single { GenreMapper() }
        single { LiveMapper(get()) }
        single { LiveItemsEntityMapper() }
        single { PaginateMapper() }
        // Four collaborators are injected by type, so reordering or changing constructor
        // parameters needs no edit here. Adding a parameter of a type with no definition breaks at
        // first resolution.
        single { RadioMapper(get(), get(), get(), get()) }
        single { RadiosMapper(get(), get(), get(), get()) }

        single { EpisodesMapper() }
        single { EpgItemsEntityMapper() }
        single { EpgMapper() }
        // single<T> registers the instance under the interface type alone. Consumers must ask for
        // ContinentRepository, because asking for the Impl class finds no definition.
        single<ContinentRepository> { ContinentRepositoryImpl(get(), get()) }
        single<RadioRepository> { RadioRepositoryImpl(get(), get(), get(), get()) }

        single { PodcastItemMapper() }
        single { PodcastsMapper(get()) }
        single { PodcastRemoteDataStore(get()) }
        single { PodcastCacheDataStore(get()) }
        single { PodcastDataStoreFactory(get(), get(), get()) }
        single<PodcastsRepository> { PodcastsRepositoryImpl(get(), get()) }

        single { EpisodeMapper() }
        single { EpisodeRemoteDataStore(get()) }
        single { EpisodeCacheDataStore(get()) }
        single { EpisodeDataStoreFactory(get(), get(), get()) }
        single<EpisodeRepository> { EpisodeRepositoryImpl(get(), get()) }

        single { StreamItemMapper() }
        single { StreamMapper(get(), get()) }
        single<StreamRepository> { StreamRepositoryImpl(get(), get()) }

        // Listed before its data store factory. This is fine, since the factory is only built when
        // this repository is first resolved.
        single<LiveTracksRepository> { LiveTracksRepositoryImpl(get(), get()) }
        single { LiveTracksDataStoreFactory(get(), get(), get()) }
        single { LiveTracksRemoteDataStore(get()) }
        single { LiveTracksCachedDataStore(get()) }
        single<EpgRepository> { EpgRepositoryImpl(get(), get()) }
        single { EpgsDataStoreFactory(get(), get()) }
        single { EpgsRemoteDataStore(get()) }

        single<DownloadFileRepository> { DownloadFileRepositoryImpl(get()) }

        single { GenresRemoteDataStore(get()) }
        single { GenresDataStoreFactory(get(), get()) }
        single<GenresRepository> { GenresRepositoryImpl(get(), get()) }

        single { SearchRemoteDataStore(get()) }
        single { SearchDataStoreFactory(get(), get()) }
        single { SearchSuggestionsMapper() }
        single<SearchRepository> { SearchRepositoryImpl(get(), get(), get()) }

        // Takes no dependencies, so it can be built without anything else in this module being
        // defined.
        single { AlarmDataStoreFactory() }
        single { AlarmCacheStore(get()) }
        single<AlarmRepository> { AlarmRepositoryImpl(get(), get()) }

        // androidApplication() only works when the Android context was supplied at Koin start-up.
        // Without it, building this helper throws on first use.
        single { PreferencesHelper(androidApplication()) }

        // One Gson instance is shared by every consumer that asks for Gson. Any type adapters or
        // settings added to it apply to all of them.
        single { Gson() }
        single<TokenRepository> { TokenRepositoryImpl(get()) }
}
