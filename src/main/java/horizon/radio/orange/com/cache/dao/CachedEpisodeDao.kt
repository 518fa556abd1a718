/*
 * Room queries for the episodes table, where slug identifies an episode and podcast_slug groups
 * episodes by podcast. Reads come as RxJava streams or blocking lists.
 * getPendingForDownloadEpisodes selects queued episodes, and setDownloadPath writes the offline
 * flag and local path for one slug.
 */
package horizon.radio.orange.com.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import horizon.radio.orange.com.cache.models.podcast.CachedEpisode
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface CachedEpisodeDao {

    /**
     * Newest first by date_publish; emits again whenever the episodes table changes.
     */
    @Query("SELECT * FROM episodes WHERE podcast_slug=:id ORDER BY date_publish DESC")
    fun getEpisodes(id: String?): Observable<List<CachedEpisode>>

    @Query("SELECT * FROM episodes WHERE slug=:id")
    fun getEpisode(id: String?): Single<CachedEpisode>

    @Query("SELECT * FROM episodes WHERE slug=:id")
    fun getFlowableEpisode(id: String?): Flowable<CachedEpisode>

    @Query("SELECT * FROM episodes WHERE is_available_offline = 1")
    fun getAllDownloadedEpisodesFlowable(): Flowable<List<CachedEpisode>>

    /**
     * Blocking counterpart of the Flowable above; Room refuses such queries on the main thread by
     * default.
     */
    @Query("SELECT * FROM episodes WHERE is_available_offline = 1")
    fun getAllDownloadedEpisodes(): List<CachedEpisode>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEpisode(cachedEpisodes: CachedEpisode?): Completable

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateEpisodes(cachedEpisodes: List<CachedEpisode?>?)

    /**
     * Picks at most limit episodes that are queued, have a download_url and are not yet offline,
     * lowest waiting_index first; with limit 3 and five queued rows, the three smallest indexes
     * come back, and an empty result completes the Maybe.
     */
    @Query("SELECT * FROM episodes WHERE is_available_offline = 0 AND download_url IS NOT NULL AND  waiting_to_download = 1 ORDER BY waiting_index  LIMIT :limit ")
    fun getPendingForDownloadEpisodes(limit: Int): Maybe<List<CachedEpisode>>

    /**
     * status is stored as the integer is_available_offline, the same 1/0 column the offline
     * queries test.
     */
    @Query("UPDATE episodes SET is_available_offline = :status , local_download_path = :path WHERE slug=:id")
    fun setDownloadPath(id: String?, status: Int, path: String?)
}
