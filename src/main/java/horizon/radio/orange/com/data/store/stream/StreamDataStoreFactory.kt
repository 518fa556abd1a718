/*
 * Hands callers the stream data store; getDataStore always returns the injected remote store.
 */
package horizon.radio.orange.com.data.store.stream

import horizon.radio.orange.com.data.repository.stream.StreamDataStore

class StreamDataStoreFactory(
    private val streamRemoteDataStore: StreamRemoteDataStore
){

    fun getDataStore(): StreamDataStore {
        return streamRemoteDataStore
    }
}
