/*
 * Serves radio stations from the local database, converting stored rows to data-layer entities
 * through the mapper in both directions. Write operations wrap blocking DAO calls in deferred
 * Completables, and the favourite queries map each DAO emission to entities. getAllRadios also
 * prunes the database: it deletes non-favourite rows cached more than 30 days ago before returning
 * the rest.
 */
package horizon.radio.orange.com.cache

import horizon.radio.orange.com.cache.db.RadioDatabase
import horizon.radio.orange.com.cache.mappers.radio.CachedRadioMapper
import horizon.radio.orange.com.cache.models.radio.CachedRadio
import horizon.radio.orange.com.data.model.radio.RadioItemEntity
import horizon.radio.orange.com.data.repository.radios.RadioStationsCache
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class RadiosCacheImpl(
    private val radioCacheMapper: CachedRadioMapper,
    private val radioDataBase: RadioDatabase
) : RadioStationsCache {


    override fun updateHistoryFromFav(radio: RadioItemEntity): Completable {
        // defer makes the DAO update run only when subscribed, on the subscriber's scheduler; an
        // exception from the DAO call becomes an error of the returned Completable.
        return Completable.defer {
            radioDataBase.cachedRadioDao().updateHistoryFromFav(radioCacheMapper.mapToCached(radio))
            Completable.complete()
        }
    }

    override fun setRadioUnFavorite(isFavorite: Boolean, radioSlug: String?): Completable {
        return Completable.defer {
            radioDataBase.cachedRadioDao().setRadioUnFavorite(isFavorite, radioSlug)
            Completable.complete()
        }
    }

    override fun getAllFavoriteRadios(): Observable<List<RadioItemEntity>> {
        return radioDataBase.cachedRadioDao().getAllFavoriteRadios()
            .toObservable()
            .map {
                it.map { radioCacheMapper.mapFromCached(it) }
            }
    }

    override fun getLastCachedFavoriteOrder(): Observable<Int> {
        // The order value is the number of favourite rows, so three favourites yield 3 on each
        // emission.
        return radioDataBase.cachedRadioDao().getAllFavoriteRadios().toObservable().map {
            it.size
        }
    }

    override fun getSingleFavoriteRadio(radioSlug: String): Flowable<RadioItemEntity> {
        return radioDataBase.cachedRadioDao().getSingleFavoriteRadio(radioSlug).map {
            // An empty result is mapped from a CachedRadio built with only an empty string, so the
            // stream emits an entity rather than nothing.
            radioCacheMapper.mapFromCached(it.firstOrNull() ?: CachedRadio(""))
        }
    }

    override fun getAllRadios(): Observable<List<RadioItemEntity>> {
        // The query, the deletion and the sorting all run at subscription time, and a single list
        // is emitted.
        return Observable.fromCallable {
            val models = radioDataBase.cachedRadioDao().getAllRadios()
            val available = mutableListOf<CachedRadio>()
            val unavailable = mutableListOf<CachedRadio>()
            models.forEach {
                // The 30-day window is recomputed for every row; a row cached 10 days ago is kept,
                // while one cached 40 days ago is not.
                val oneMonth = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
                val target = System.currentTimeMillis()
                val rangeOfMonth = LongRange(oneMonth, target)
                if (it.cashedDate in rangeOfMonth) available.add(it) else unavailable.add(it)
            }
            val pairOfFiles = available to unavailable
            // Only non-favourite stale rows are deleted; stale favourites stay in the database but
            // are still left out of the result.
            radioDataBase.cachedRadioDao().removeRadios(
                pairOfFiles.second.filter { it.isFavourite == false }
            )
            // Newest cached first.
            pairOfFiles.first
                .sortedByDescending { it.cashedDate }
                .map { radioCacheMapper.mapFromCached(it) }
        }
    }



    override fun removeRadioFromHistory(radioSlug: String): Completable {
        return radioDataBase.cachedRadioDao().removeRadioFromHistory(radioSlug)
    }


}
