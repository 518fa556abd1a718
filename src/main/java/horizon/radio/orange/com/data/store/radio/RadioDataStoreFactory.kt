/*
 * Returns the same two injected radio stores on every call. The cache getter keeps its concrete
 * type, so callers can reach its favorite and history methods that the shared interface lacks.
 */
package horizon.radio.orange.com.data.store.radio

import horizon.radio.orange.com.data.repository.radios.RadioStationsDataStore

class RadioDataStoreFactory constructor(
    private val radioRemoteDataStore: RadioRemoteDataStore,
    private val radioCacheDataStore: RadioCacheDataStore
) {
    fun getRemoteDataStore(): RadioStationsDataStore {
        return radioRemoteDataStore
    }

    fun getCacheDataStore(): RadioCacheDataStore {
        return radioCacheDataStore
    }
}
