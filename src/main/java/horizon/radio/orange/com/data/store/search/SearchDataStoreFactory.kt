/*
 * Returns the single injected remote search store on every call, exposed only through the
 * SearchDataStore interface.
 */
package horizon.radio.orange.com.data.store.search

import horizon.radio.orange.com.data.repository.search.SearchDataStore

class SearchDataStoreFactory constructor(private val searchRemoteDataStore :SearchRemoteDataStore) {
    fun getDataStore(): SearchDataStore {
        return searchRemoteDataStore
    }
}
