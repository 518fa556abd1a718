/*
 * Room access for the radios table, keyed by slug, where is_favourite marks favourites and the
 * remaining rows act as history. Removing from history spares favourites, and favourites are read
 * in ascending fav_order. Apart from the two Completable/Flowable methods, calls here are
 * blocking.
 */
package horizon.radio.orange.com.cache.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import horizon.radio.orange.com.cache.models.radio.CachedRadio
import io.reactivex.Completable
import io.reactivex.Flowable

@Dao
interface CachedRadioDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUpdateRadio(cachedRadio: CachedRadio?)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(cachedRadio: CachedRadio?)

    @Query("DELETE FROM radios WHERE slug = :slug and is_favourite = 0")
    fun removeRadioFromHistory(slug: String?): Completable

    @Delete
    fun removeRadios(cachedRadios: List<CachedRadio?>?)

    @Query("SELECT * FROM radios")
    fun getAllRadios(): List<CachedRadio>

    @Query("SELECT * FROM radios where slug = :slug")
    fun getAllRadioByID(slug: String?): List<CachedRadio>

    /**
     * Default true yields favourites; passing false gives the non-favourite rows in the same
     * order.
     */
    @Query("SELECT * FROM radios WHERE is_favourite = :favorite ORDER BY fav_order ASC")
    fun getAllFavoriteRadios(favorite: Boolean = true): Flowable<List<CachedRadio>>

    /**
     * Writes whatever favorite value is passed, so true marks the radio as favourite.
     */
    @Query("UPDATE radios SET is_favourite = :favorite WHERE slug = :slug")
    fun setRadioUnFavorite(favorite: Boolean, slug: String?)

    @Query("SELECT * FROM radios WHERE is_favourite =1 AND slug = :slug")
    fun getSingleFavoriteRadio(slug: String?): Flowable<List<CachedRadio>>

    /**
     * Inserts the radio when no row has its slug, otherwise updates that row in place. Both steps
     * block, so call this off the main thread.
     */
    fun updateHistoryFromFav(cachedRadio: CachedRadio) {
        val cachedRadios = getAllRadioByID(cachedRadio.slug)
        if (cachedRadios.isEmpty()) insertUpdateRadio(cachedRadio) else update(cachedRadio)
    }
}
