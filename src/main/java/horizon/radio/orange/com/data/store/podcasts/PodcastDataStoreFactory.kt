/*
 * Exposes the remote and cache podcast stores under the shared SelectedPodcastDataStore type. The
 * getters only return the injected instances, so every read yields the same object and no choice
 * of store is made here.
 */
package horizon.radio.orange.com.data.store.podcasts

import horizon.radio.orange.com.data.repository.selectedpodcasts.SelectedPodcastDataStore

/**
 * used in order to get selected podcasts data stores
 */
class PodcastDataStoreFactory(
    private val podcastRemoteDataStore: PodcastRemoteDataStore,
    private val podcastCacheDataStore: PodcastCacheDataStore
) {



    val remoteDataStore: SelectedPodcastDataStore
        get() = podcastRemoteDataStore

    val cacheDataStore: SelectedPodcastDataStore
        get() = podcastCacheDataStore
}
