/*
 * Registers the data layer's object graph with Koin: data stores, the factories over them, entity
 * mappers, repository implementations, Gson and a preferences helper. Each entry is a singleton
 * whose construction is handed to a matching definition function, called with the resolving scope
 * and the parameters of the request. Consumers ask for the domain repository interfaces, and
 * everything beneath them is reached through type lookups made when an instance is created, not
 * through the order of declarations. By default Koin builds nothing here until something resolves
 * it, so a missing dependency surfaces at first use rather than when the module is loaded.
 */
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

import org.koin.dsl.module

/**
 * Inside each lambda, `this` is the Koin Scope doing the resolution and `it` is the
 * ParametersHolder of that request. Both are passed on unchanged, so a definition function can
 * call get() for its collaborators and read any injected parameters. A single is cached after its
 * first creation, so parameters supplied on later requests are ignored.
 */
val dataModule = module {
        /**
         * Data store
         */
        single { ContinentRemoteDataStoreDefinition(this, it) }
        single { ContinentDataStoreFactoryDefinition(this, it) }

        // Declaration order carries no meaning here. If the radio factory depends on the cache and
        // remote stores on either side of it, Koin looks them up only when the factory itself is
        // first requested.
        single { RadioCacheDataStoreDefinition(this, it) }
        single { RadioDataStoreFactoryDefinition(this, it) }

        single { RadioRemoteDataStoreDefinition(this, it) }
        single { StreamRemoteDataStoreDefinition(this, it) }
        single { StreamDataStoreFactoryDefinition(this, it) }

        // The mappers are shared singletons. Any state stored in one would be seen by every
        // caller.
        single { StatusMapperDefinition(this, it) }
        single { ResultMapperDefinition(this, it) }
        single { GenresMapperDefinition(this, it) }
        single { GenreDetailsEntityMapperDefinition(this, it) }
        // The four Deezer mappers are separate entries. If one of them requests another, it
        // receives the same shared instance that every other consumer gets.
        single { DeezerAlbumEntityMapperDefinition(this, it) }
        single { DeezerArtistEntityMapperDefinition(this, it) }
        single { DeezerDataItemEntityMapperDefinition(this, it) }
        single { DeezerTrackEntityMapperDefinition(this, it) }
        single { TrackMapperDefinition(this, it) }

        single { LinkMapperDefinition(this, it) }
        single { CountryMapperDefinition(this, it) }
        single { ContinentMapperDefinition(this, it) }
        // Each definition object resolves its collaborators by type. Every type
        // requested must therefore have exactly one definition here or in another loaded module,
        // unless a qualifier tells the candidates apart.
        single { ContinentsMapperDefinition(this, it) }
        single { CountriesMapperDefinition(this, it) }
        single { GenreMapperDefinition(this, it) }
        single { LiveMapperDefinition(this, it) }
        single { LiveItemsEntityMapperDefinition(this, it) }
        single { PaginateMapperDefinition(this, it) }
        single { RadioMapperDefinition(this, it) }
        single { RadiosMapperDefinition(this, it) }

        // EpisodesMapper is registered here, while EpisodeMapper comes later with the episode
        // stores. A lookup between them still succeeds, because it happens at creation time.
        single { EpisodesMapperDefinition(this, it) }
        single { EpgItemsEntityMapperDefinition(this, it) }
        single { EpgMapperDefinition(this, it) }
        // single<ContinentRepository> registers the instance under the interface type only.
        // Requesting the implementation class directly finds no definition unless that class is
        // bound somewhere else.
        single<ContinentRepository> { ContinentDataRepoImplDefinition(this, it) }
        single<RadioRepository> { RadioDataRepoImplDefinition(this, it) }

        single { PodcastItemMapperDefinition(this, it) }
        single { PodcastsMapperDefinition(this, it) }
        single { PodcastRemoteDataStoreDefinition(this, it) }
        single { PodcastCacheDataStoreDefinition(this, it) }
        single { PodcastDataStoreFactoryDefinition(this, it) }
        single<PodcastsRepository> { PodcastsDataRepoImplDefinition(this, it) }

        single { EpisodeMapperDefinition(this, it) }
        single { EpisodeRemoteDataStoreDefinition(this, it) }
        single { EpisodeCacheDataStoreDefinition(this, it) }
        single { EpisodeDataStoreFactoryDefinition(this, it) }
        single<EpisodeRepository> { EpisodeDataRepoImplDefinition(this, it) }

        single { StreamItemMapperDefinition(this, it) }
        single { StreamMapperDefinition(this, it) }
        single<StreamRepository> { StreamDataRepoImplDefinition(this, it) }

        // The live-tracks repository is declared before the factory and stores it may draw on.
        // This works because each entry is built only when it is first resolved.
        single<LiveTracksRepository> { LiveTracksDataRepoImplDefinition(this, it) }
        single { LiveTracksDataStoreFactoryDefinition(this, it) }
        single { LiveTracksRemoteDataStoreDefinition(this, it) }
        single { LiveTracksCachedDataStoreDefinition(this, it) }
        single<EpgRepository> { EpgsDataRepoImplDefinition(this, it) }
        single { EpgsDataStoreFactoryDefinition(this, it) }
        single { EpgsRemoteDataStoreDefinition(this, it) }

        // Unlike the other repositories, this one has no store factory beside it in this module.
        // Anything its definition requests must resolve from other entries here or from another
        // loaded module.
        single<DownloadFileRepository> { DownloadFileDataImplDefinition(this, it) }

        single { GenresRemoteDataStoreDefinition(this, it) }
        single { GenresDataStoreFactoryDefinition(this, it) }
        single<GenresRepository> { GenresDataRepoImplDefinition(this, it) }

        // The search group follows the usual chain of remote store, then factory, then mapper,
        // then a repository bound to its interface. Only the repository is meant to be requested
        // by consumers outside the data layer.
        single { SearchRemoteDataStoreDefinition(this, it) }
        single { SearchDataStoreFactoryDefinition(this, it) }
        single { SearchSuggestionsMapperDefinition(this, it) }
        single<SearchRepository> { SearchDataRepoImplDefinition(this, it) }

        // Built on the alarm cache store below.
        single { AlarmDataStoreFactoryDefinition(this, it) }
        single { AlarmCacheStoreDefinition(this, it) }
        // Bound under AlarmRepository, so callers receive the interface. The cache store and
        // factory above stay reachable only by their concrete types.
        single<AlarmRepository> { AlarmDataRepoImplDefinition(this, it) }

        // Needs the SharedPrefWrapper that the presentation module defines, and Gson below.
        single { PreferencesHelperDefinition(this, it) }

        // Registered under the Gson type. Any definition that asks for Gson gets this one shared
        // instance. A second Gson definition in another loaded module would either override this
        // one or fail at startup, depending on Koin's override setting.
        single { GsonDefinition(this, it) }
        // One TokenRepository instance serves every consumer until the Koin application is stopped
        // or this module is unloaded. It is declared after Gson and the preferences helper, but
        // that order does not affect how its dependencies are resolved.
        single<TokenRepository> { TokenRepoImpDefinition(this, it) }
}
