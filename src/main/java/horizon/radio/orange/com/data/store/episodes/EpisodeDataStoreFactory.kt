/*
 * Holds both episode stores and lets the caller choose between them. Each getter returns the same
 * injected instance on every call, typed as EpisodeDataStore.
 */
package horizon.radio.orange.com.data.store.episodes

import horizon.radio.orange.com.data.repository.episodes.EpisodeDataStore

/**
 * Factory of DataStore instances
 */
class EpisodeDataStoreFactory constructor(private val episodeRemoteDataStore: EpisodeRemoteDataStore,
                                          private val episodeCacheDataStore: EpisodeCacheDataStore) {

    fun getRemoteDataStore(): EpisodeDataStore {
        return episodeRemoteDataStore
    }

    fun getCachedDataStore(): EpisodeDataStore {
        return episodeCacheDataStore
    }
}
