/*
 * Registers the presentation layer's mappers and the alarm view model in one Koin module, after
 * first letting PresentationModuleLambda add its own definitions to the same module scope. Every
 * entry here is a factory, so Koin builds a new instance on each request and nothing is shared
 * between consumers. Constructor arguments come from get() calls, which Koin resolves by the
 * expected parameter type from whatever modules are loaded, at the moment the instance is
 * requested.
 */
@file:JvmName("PresentationModuleKt")

package com.evtetec.orange.presentation.di

import com.evtetec.orange.presentation.mapper.DeezerAlbumPresentationMapper
import com.evtetec.orange.presentation.mapper.DeezerArtistPresentationMapper
import com.evtetec.orange.presentation.mapper.PaginatePresentationMapper
import com.evtetec.orange.presentation.mapper.StatusPresentationMapper
import com.evtetec.orange.presentation.mapper.TrackPresentationMapper
import com.evtetec.orange.presentation.mapper.epg.EpgItemsPresentationMapper
import com.evtetec.orange.presentation.mapper.epg.EpgPresentationMapper
import com.evtetec.orange.presentation.mapper.podcasts.PodcastItemPresentationMapper
import com.evtetec.orange.presentation.mapper.podcasts.PodcastsPresentationMapper
import com.evtetec.orange.presentation.mapper.radios.RadioPresentationMapper
import com.evtetec.orange.presentation.mapper.radios.RadiospresentationMapper
import com.evtetec.orange.presentation.mapper.search.SearchSuggestionsPresentationMapper
import com.evtetec.orange.presentation.mapper.stream.StreamItemPresentationMapper
import com.evtetec.orange.presentation.mapper.stream.StreamPresentationMapper
import com.evtetec.orange.presentation.viewmodel.AlarmViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module for the presentation layer (mappers and ViewModels).
 */
val presentationModule: Module = module {
    // Every other definition of the layer: mappers, view models, preferences and their LiveData.
    PresentationModuleLambda(this)

    // ==================== Mapper ====================
    factory<StatusPresentationMapper> {
        // Mappers built without get() have no-argument constructors and no dependencies for Koin
        // to resolve.
        StatusPresentationMapper()
    }
    factory<TrackPresentationMapper> {
        TrackPresentationMapper()
    }
    factory<PaginatePresentationMapper> {
        PaginatePresentationMapper()
    }
    factory<RadioPresentationMapper> {
        // Each get() infers its type from the matching constructor parameter; if no definition for
        // that type is loaded, the failure shows up when this mapper is requested, not when the
        // module is built.
        RadioPresentationMapper(get(), get(), get())
    }
    factory<RadiospresentationMapper> {
        // A separate type from RadioPresentationMapper above, with its own three resolved
        // dependencies.
        RadiospresentationMapper(get(), get(), get())
    }
    factory<EpgPresentationMapper> {
        EpgPresentationMapper()
    }
    factory<EpgItemsPresentationMapper> {
        EpgItemsPresentationMapper(get(), get())
    }
    factory<PodcastItemPresentationMapper> {
        PodcastItemPresentationMapper(get())
    }
    factory<PodcastsPresentationMapper> {
        PodcastsPresentationMapper(get(), get(), get())
    }
    factory<StreamItemPresentationMapper> {
        StreamItemPresentationMapper(get())
    }
    factory<StreamPresentationMapper> {
        StreamPresentationMapper(get(), get())
    }
    factory<SearchSuggestionsPresentationMapper> {
        SearchSuggestionsPresentationMapper()
    }
    factory<DeezerAlbumPresentationMapper> {
        DeezerAlbumPresentationMapper()
    }
    factory<DeezerArtistPresentationMapper> {
        DeezerArtistPresentationMapper()
    }

    // ==================== ViewModels ====================
    factory<AlarmViewModel> {
        // Declared with factory rather than a view-model definition, so every injection receives a
        // fresh AlarmViewModel whose six dependencies are resolved again.
        AlarmViewModel(get(), get(), get(), get(), get(), get())
    }
}
