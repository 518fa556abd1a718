package horizon.radio.orange.com.data.store.epg

import horizon.radio.orange.com.data.repository.epg.EpgDataStore

/**
 * Factory class for obtaining the correct store while making the API request.
 */

class EpgsDataStoreFactory constructor(private val epgsRemoteDataStore: EpgsRemoteDataStore) {

    /**
     * Only a remote store exists, so EPG data is never served from a cache.
     */
    fun getRemote(): EpgDataStore {
        return epgsRemoteDataStore
    }
}
