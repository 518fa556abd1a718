/*
 * Serves as the local-storage radio data store, but every method from the RadioStationsDataStore
 * contract throws UnsupportedOperationException, so callers must reach stored radios only through
 * the extra public methods at the end. Each of those methods passes its arguments unchanged to the
 * injected RadioStationsCache and returns that cache's Completable, Observable or Flowable as is,
 * so threading, subscription timing and errors all come from the cache. The class keeps no state
 * of its own beyond that cache reference.
 */
package horizon.radio.orange.com.data.store.radio

import horizon.radio.orange.com.data.model.radio.RadioItemEntity
import horizon.radio.orange.com.data.model.radio.RadiosEntity
import horizon.radio.orange.com.data.model.stream.StreamEntity
import horizon.radio.orange.com.data.repository.radios.RadioStationsCache
import horizon.radio.orange.com.data.repository.radios.RadioStationsDataStore

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable

class RadioCacheDataStore(private val radioStationsCache: RadioStationsCache) :
    RadioStationsDataStore {

    /**
     * The exception is thrown when this method is called, before any Observable exists, so it
     * reaches the caller directly rather than as an onError signal; the same holds for every
     * override down to browsingRadios.
     */
    override fun getRadioBySlug(radioSlug: String): Observable<RadioItemEntity> {
        throw UnsupportedOperationException("get radio operation isn't supported")
    }

    override fun browsingMostRecentRadios(
        continentCode: String,
        countryCode: String,
        page: Int,
        pageSize: Int,
        genreSlug: String,
        sort: String
    ): Observable<RadiosEntity> {
        throw UnsupportedOperationException("get browsing Most Recent Radios operation isn't supported")
    }

    override fun getSelectedRadioStations(
        countrySlug: String,
        page: Int,
        pageSize: Int
    ): Observable<RadiosEntity> {
        throw UnsupportedOperationException("get Selected radio operation isn't supported")
    }

    override fun getRadioDetailsByPath(radioPath: String): Observable<RadioItemEntity> {
        throw UnsupportedOperationException("get Radio Details By Path operation isn't supported")
    }

    override fun getRadioStream(radioSlug: String): Observable<StreamEntity> {
        throw UnsupportedOperationException("get Radio Stream operation isn't supported")
    }

    override fun getSimilarRadioStation(
        radioSlug: String,
        page: Int,
        pageSize: Int
    ): Observable<RadiosEntity> {
        throw UnsupportedOperationException("get Similar Radio Station  operation isn't supported")
    }

    override fun getSongsCurrentlyPlaying(countrySlug: String): Observable<RadiosEntity> {
        throw UnsupportedOperationException("get Songs Currently Playing  operation isn't supported")
    }

    override fun getTopRadiosByCountry(
        countrySlug: String,
        page: Int,
        pageSize: Int
    ): Observable<RadiosEntity> {

        throw UnsupportedOperationException("get Most Popular Radios  operation isn't supported")

    }

    override fun browsingRadios(
        continentCode: String,
        countryCode: String,
        page: Int,
        pageSize: Int,
        genreSlug: String
    ): Observable<RadiosEntity> {

        throw UnsupportedOperationException("browsing Radios operation isn't supported")

    }

    /**
     * These methods are not overrides, so they are not part of RadioStationsDataStore and are
     * reachable only through the concrete type. The nullable slug is handed on as is, so the cache
     * decides what a null slug does.
     */
    fun setRadioUnFavorite(unFavorite: Boolean, radioSlug: String?): Completable {
        return radioStationsCache.setRadioUnFavorite(unFavorite, radioSlug)
    }

    fun getAllFavoriteRadios(): Observable<List<RadioItemEntity>> {
        return radioStationsCache.getAllFavoriteRadios()
    }

    /**
     * The emitted Int comes straight from the cache; nothing here computes or checks it.
     */
    fun getLastCachedFavoriteOrder(): Observable<Int> {
        return radioStationsCache.getLastCachedFavoriteOrder()
    }

    /**
     * This is the only Flowable here, because the cache returns one, so subscribers get Flowable
     * semantics with backpressure and possibly more than one emission instead of an Observable.
     */
    fun getSingleFavoriteRadio(radioSlug: String): Flowable<RadioItemEntity> {
        return radioStationsCache.getSingleFavoriteRadio(radioSlug)
    }

    /**
     * The whole entity is handed to the cache, which does all of the work.
     */
    fun updateHistoryFromFav(radio: RadioItemEntity): Completable {
        return radioStationsCache.updateHistoryFromFav(radio)
    }


    fun getAllRadios(): Observable<List<RadioItemEntity>> {
        return radioStationsCache.getAllRadios()
    }

    /**
     * Removal is keyed only by the slug and completes or fails as the cache's Completable does.
     */
    fun removeRadioFromHistory(radioSlug: String): Completable {
        return radioStationsCache.removeRadioFromHistory(radioSlug)
    }


}
