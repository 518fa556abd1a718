/*
 * Registers with Koin the remote layer's objects: mappers, Retrofit service proxies, remote
 * implementations of the data-layer repository interfaces, and the language and token helpers.
 * Every entry is a single, so Koin builds each object on its first lookup and returns that same
 * instance to every later lookup. Apart from the Retrofit instance and the services, each object
 * comes from a function that is given the resolving scope and the lookup's parameter holder. All
 * services are created from one Retrofit instance, so they share its setup.
 */
package horizon.radio.orange.com.remote.di

import horizon.radio.orange.com.data.repository.continent.ContinentRemote
import horizon.radio.orange.com.data.repository.epg.EpgRemote
import horizon.radio.orange.com.data.repository.episodes.EpisodeRemote
import horizon.radio.orange.com.data.repository.genres.GenresRemote
import horizon.radio.orange.com.data.repository.live.LiveTracksRemote
import horizon.radio.orange.com.data.repository.radios.RadioStationsRemote
import horizon.radio.orange.com.data.repository.search.SearchRemoteRepository
import horizon.radio.orange.com.data.repository.selectedpodcasts.PodcastRemote
import horizon.radio.orange.com.data.repository.stream.StreamRemote
import horizon.radio.orange.com.remote.mapper.GenreModelMapper
import horizon.radio.orange.com.remote.mapper.LinkModelMapper
import horizon.radio.orange.com.remote.mapper.PaginateModelMapper
import horizon.radio.orange.com.remote.mapper.RadioStationModelMapper
import horizon.radio.orange.com.remote.mapper.RadioStationsResponseModelMapper
import horizon.radio.orange.com.remote.mapper.StatusModelMapper
import horizon.radio.orange.com.remote.mapper.continent.ContinentModelMapper
import horizon.radio.orange.com.remote.mapper.continent.ContinentsResponseModelMapper
import horizon.radio.orange.com.remote.mapper.countries.CountriesResponseModelMapper
import horizon.radio.orange.com.remote.mapper.countries.CountryModelMapper
import horizon.radio.orange.com.remote.mapper.deezertrack.DeezerAlbumMapper
import horizon.radio.orange.com.remote.mapper.deezertrack.DeezerArtistMapper
import horizon.radio.orange.com.remote.mapper.deezertrack.DeezerDataItemMapper
import horizon.radio.orange.com.remote.mapper.deezertrack.DeezerTrackResponseMapper
import horizon.radio.orange.com.remote.mapper.epg.EpgItemsModelMapper
import horizon.radio.orange.com.remote.mapper.epg.EpgModelMapper
import horizon.radio.orange.com.remote.mapper.episodes.EpisodeMapper
import horizon.radio.orange.com.remote.mapper.episodes.EpisodesMapper
import horizon.radio.orange.com.remote.mapper.genre.GenreDetailsModelMapper
import horizon.radio.orange.com.remote.mapper.genre.GenresModelMapper
import horizon.radio.orange.com.remote.mapper.genre.ResultModelMapper
import horizon.radio.orange.com.remote.mapper.live.LiveItemsModelMapper
import horizon.radio.orange.com.remote.mapper.live.LiveModelMapper
import horizon.radio.orange.com.remote.mapper.podcasts.PodcastItemModelMapper
import horizon.radio.orange.com.remote.mapper.podcasts.PodcastsResponseModelMapper
import horizon.radio.orange.com.remote.mapper.search.PodcastsSuggestionsModelMapper
import horizon.radio.orange.com.remote.mapper.search.RadiosSuggestionsModelMapper
import horizon.radio.orange.com.remote.mapper.search.radio.RadioStationResultModelMapper
import horizon.radio.orange.com.remote.mapper.search.radio.RadioStationResultResponseModelMapper
import horizon.radio.orange.com.remote.mapper.stream.StreamItemModelMapper
import horizon.radio.orange.com.remote.mapper.stream.StreamModelMapper
import horizon.radio.orange.com.remote.mapper.track.TrackModelMapper
import horizon.radio.orange.com.remote.network.RetrofitClient
import horizon.radio.orange.com.remote.network.tokengenerator.AcceptLanguage
import horizon.radio.orange.com.remote.network.tokengenerator.TokenGenerator
import horizon.radio.orange.com.remote.service.ContinentService
import horizon.radio.orange.com.remote.service.EpgService
import horizon.radio.orange.com.remote.service.EpisodeService
import horizon.radio.orange.com.remote.service.GenresService
import horizon.radio.orange.com.remote.service.LiveTracksService
import horizon.radio.orange.com.remote.service.PodcastService
import horizon.radio.orange.com.remote.service.PodcastStreamService
import horizon.radio.orange.com.remote.service.RadioStationService
import horizon.radio.orange.com.remote.service.RadioStreamService
import horizon.radio.orange.com.remote.service.SearchService
import horizon.radio.orange.com.remote.service.SearchSuggestionsService

import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Being internal, the module is visible only inside this Gradle module. Definitions may appear in
 * any order, because Koin resolves a dependency only when get runs, not when the module is
 * declared.
 */
internal val remoteModule = module {
    // Here this is the Koin Scope doing the lookup and it holds the parameters passed to that
    // lookup. With single, only the first lookup's parameters reach the function, since later
    // lookups reuse the cached instance and ignore whatever parameters they carry.
    single { StatusModelMapperFactory(this, it) }
    single { LinkModelMapperFactory(this, it) }
    single { CountryModelMapperDefinition(this, it) }
    single { ContinentModelMapperFactory(this, it) }
    single { ContinentsResponseModelMapperFactory(this, it) }
    single { CountriesResponseModelMapperFactory(this, it) }
    single { GenreModelMapperFactory(this, it) }
    single { GenreDetailsModelMapperFactory(this, it) }
    single { TrackModelMapperFactory(this, it) }
    single { LiveModelMapperFactory(this, it) }
    single { LiveItemsModelMapperFactory(this, it) }
    single { PaginateModelMapperFactory(this, it) }
    // Each factory object resolves the mapper's collaborators by type from the scope it is given.
    single { RadioStationModelMapperFactory(this, it) }
    // Untyped singles are registered under the inferred return type of their function. A consumer
    // must therefore ask for that exact type, because these entries are not bound to any
    // interface.
    single { RadioStationsResponseModelMapperFactory(this, it) }
    single { EpisodeMapperFactory(this, it) }
    single { EpisodesMapperFactory(this, it) }
    single { StreamItemModelMapperFactory(this, it) }
    single { StreamModelMapperFactory(this, it) }
    single { EpgItemsModelMapperFactory(this, it) }
    single { EpgModelMapperFactory(this, it) }
    single { RadioStationResultModelMapperFactory(this, it) }
    single { RadioStationResultResponseModelMapperDefinition(this, it) }
    single { RadiosSuggestionsModelMapperDefinition(this, it) }
    single { PodcastsSuggestionsModelMapperDefinition(this, it) }
    single { PodcastItemModelMapperDefinition(this, it) }
    single { PodcastsResponseModelMapperDefinition(this, it) }

    // The explicit type argument registers the instance under the data-layer interface. Data code
    // can then request PodcastRemote without knowing the implementation class, while a lookup by
    // the implementation class itself would not match this definition.
    single<PodcastRemote> { PodcastsRemoteImplDefinition(this, it) }
    single<ContinentRemote> { ContinentRemoteImplDefinition(this, it) }
    single<RadioStationsRemote> { RadioStationRemoteImplDefinition(this, it) }
    single<EpisodeRemote> { EpisodesRemoteImplDefinition(this, it) }
    single<StreamRemote> { StreamRemoteImplDefinition(this, it) }
    single<LiveTracksRemote> { LiveTracksRemoteImplDefinition(this, it) }
    single<EpgRemote> { EpgsRemoteImplDefinition(this, it) }
    single<SearchRemoteRepository> { SearchRemoteRepositoryFactory(this, it) }

    // Retrofit-backed API services
    single { RetrofitClient.retrofit }
    // Retrofit.create builds a runtime proxy for the interface, so every call on the service goes
    // through the shared Retrofit's base URL and converters. Since create sits inside a single,
    // each proxy is built once, on the first request for that service.
    single { get<Retrofit>().create(PodcastService::class.java) }
    single { get<Retrofit>().create(ContinentService::class.java) }
    single { get<Retrofit>().create(RadioStationService::class.java) }
    single { get<Retrofit>().create(EpisodeService::class.java) }
    // PodcastStreamService and RadioStreamService are distinct interfaces, each with its own
    // proxy, even though both come from the same Retrofit.
    single { get<Retrofit>().create(PodcastStreamService::class.java) }
    single { get<Retrofit>().create(RadioStreamService::class.java) }
    single { get<Retrofit>().create(SearchService::class.java) }
    single { get<Retrofit>().create(SearchSuggestionsService::class.java) }
    single { get<Retrofit>().create(GenresService::class.java) }
    single { get<Retrofit>().create(LiveTracksService::class.java) }
    single { get<Retrofit>().create(EpgService::class.java) }

    // Built from the language given as its parameter (RadioApplication's parametersOf("")), which
    // setUpLangauge then replaces with the stored one.
    single { AcceptLanguageFactory(this, it) }
    // TokenGenerator signs with the device token kept by PreferencesHelper; one shared instance
    // serves every consumer that injects it.
    single { TokenGeneratorFactory(this, it) }
    // GenresRemote is bound to its interface like the remotes above. The genre mappers that follow
    // are declared after it, which Koin allows because lookups happen only when an instance is
    // first built.
    single<GenresRemote> { GenresRemoteFactory(this, it) }
    single { GenresModelMapperFactory(this, it) }
    single { ResultModelMapperFactory(this, it) }

    // The Deezer mapper singles are created only when first requested, so a mapper that nothing
    // asks for is never built.
    single { DeezerAlbumMapperFactory(this, it) }
    single { DeezerArtistMapperFactory(this, it) }
    single { DeezerDataItemMapperFactory(this, it) }
    // If a lookup asks for a type with no definition in any loaded module, Koin throws at that
    // lookup rather than when this module loads. A missing binding therefore surfaces only when
    // the code path that needs it first runs.
    single { DeezerTrackResponseMapperFactory(this, it) }
}
