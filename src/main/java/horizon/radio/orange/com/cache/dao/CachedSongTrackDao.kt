/*
 * Room access for tracks: an insert that replaces any row with the same key, an update that clears
 * is_favourite while keeping the row, and a favourites stream ordered by inserted_date, newest
 * first.
 */
package horizon.radio.orange.com.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import horizon.radio.orange.com.cache.models.radio.CachedTrack
import io.reactivex.Completable
import io.reactivex.Flowable

@Dao
interface CachedSongTrackDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTrackAsFavourite(track: CachedTrack?): Completable

    @Query("UPDATE tracks SET is_favourite = :favourite WHERE id = :id")
    fun unFavouriteTrack(id: String?, favourite: Boolean = false): Completable

    @Query("SELECT * FROM tracks WHERE is_favourite = :favourite ORDER BY inserted_date DESC")
    fun getAllCachedFavouriteTracks(favourite: Boolean = true): Flowable<List<CachedTrack>>
}
