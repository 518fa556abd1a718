package horizon.radio.orange.com.remote.di

import org.koin.dsl.module

/**
 * Each definition passes its Scope (this) and parameters (it) to a factory object. Koin builds
 * each mapper once, on first request, and shares it.
 */
val remoteModule = module {
    // Dependencies are resolved by type when a mapper is created, so the order of these
    // definitions does not matter.
    single { StatusModelMapperFactory(this, it) }
    single { LinkModelMapperFactory(this, it) }
    single { LiveModelMapperFactory(this, it) }
    single { LiveItemsModelMapperFactory(this, it) }
    single { PaginateModelMapperFactory(this, it) }
    single { RadioStationModelMapperFactory(this, it) }
    single { RadioStationsResponseModelMapperFactory(this, it) }
    single { EpisodeMapperFactory(this, it) }
    single { EpisodesMapperFactory(this, it) }
    single { StreamItemModelMapperFactory(this, it) }
    single { StreamModelMapperFactory(this, it) }
    single { EpgItemsModelMapperFactory(this, it) }
    single { EpgModelMapperFactory(this, it) }
    single { RadioStationResultModelMapperFactory(this, it) }
}
