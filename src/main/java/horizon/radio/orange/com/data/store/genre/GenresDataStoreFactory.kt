package horizon.radio.orange.com.data.store.genre

import horizon.radio.orange.com.data.repository.genres.GenresDataStore

/**
 * used in order to get genres data stores
 */
class GenresDataStoreFactory(private val genresRemoteDataStore: GenresRemoteDataStore) {

    /**
     * Always returns the remote store; genres have no cached source to choose from.
     */
    fun getGenresDataStore(): GenresDataStore = genresRemoteDataStore

}
