package horizon.radio.orange.com.data.store

import horizon.radio.orange.com.data.repository.continent.ContinentDataStore

/**
 * Factory class for obtaining the correct store while making the API request.
 */

class ContinentDataStoreFactory constructor(private val continentRemoteDataStore: ContinentRemoteDataStore) {

    /**
     * Always returns the remote store, because continent data has no cache store.
     */
    fun getDataStore(): ContinentDataStore {
        return continentRemoteDataStore
    }
}
