/*
 * Registers the cache layer's singletons in Koin: the Room-style database, the entity mappers and
 * the cache implementations that the data layer depends on. Each single is created lazily on first
 * request and then shared, and every get() is resolved from the constructor parameter's declared
 * type. Because resolution happens at creation time, the order of declarations here does not
 * matter.
 */
package horizon.radio.orange.com.cache.di

import horizon.radio.orange.com.cache.AlarmCacheImpl
import horizon.radio.orange.com.cache.EpisodeCacheImpl
import horizon.radio.orange.com.cache.PodcastsCacheImpl
import horizon.radio.orange.com.cache.RadiosCacheImpl
import horizon.radio.orange.com.cache.TrackCacheImpl
import horizon.radio.orange.com.cache.db.RadioDatabase
import horizon.radio.orange.com.cache.mappers.CachedLinkMapper
import horizon.radio.orange.com.cache.mappers.podcast.CachedEpisodeMapper
import horizon.radio.orange.com.cache.mappers.podcast.CachedPodcastMapper
import horizon.radio.orange.com.cache.mappers.radio.CachedGenreMapper
import horizon.radio.orange.com.cache.mappers.radio.CachedLiveMapper
import horizon.radio.orange.com.cache.mappers.radio.CachedRadioMapper
import horizon.radio.orange.com.cache.mappers.radio.CachedTrackMapper
import horizon.radio.orange.com.data.repository.AlarmCache
import horizon.radio.orange.com.data.repository.episodes.EpisodeCache
import horizon.radio.orange.com.data.repository.live.LiveTracksCached
import horizon.radio.orange.com.data.repository.radios.RadioStationsCache
import horizon.radio.orange.com.data.repository.selectedpodcasts.PodcastCache
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val cacheModule = module {
    // androidContext() fails unless the Android context was supplied when Koin was started.
    single<RadioDatabase> { RadioDatabase.getInstance(androidContext()) }

    single { CachedLinkMapper() }

    single { CachedPodcastMapper(get()) }

    single { CachedEpisodeMapper(get()) }

    single { CachedTrackMapper() }

    // The extra parentheses change nothing; this is a plain get().
    single { CachedLiveMapper((get())) }

    single { CachedGenreMapper() }

    single { CachedRadioMapper(get(), get(), get()) }

    // Only the PodcastCache interface type is registered, so asking Koin for PodcastsCacheImpl
    // directly would not resolve.
    single<PodcastCache> { PodcastsCacheImpl(get(), get()) }

    single<AlarmCache> { AlarmCacheImpl(get()) }

    single<EpisodeCache> { EpisodeCacheImpl(get(), get(), get()) }

    single<RadioStationsCache> { RadiosCacheImpl(get(), get()) }

    single<LiveTracksCached> { TrackCacheImpl(get(), get()) }
}
