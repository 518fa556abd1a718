/*
 * Room queries for the podcasts table, where is_subscribed separates subscriptions from history
 * entries. Subscription reads are Flowables that emit again when the table changes. Both
 * history-maintenance writes, the cached date refresh and the removal, touch only rows with
 * is_subscribed = 0, so subscribed podcasts are never altered or deleted by them.
 */
package horizon.radio.orange.com.cache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import horizon.radio.orange.com.cache.models.podcast.CachedPodcast
import io.reactivex.Completable
import io.reactivex.Flowable

@Dao
abstract class CachedPodcastDao {

    @Query("SELECT * FROM podcasts WHERE is_subscribed = 1")
    abstract fun getAllPodcastSubscriptions(): Flowable<List<CachedPodcast>>

    @Query("SELECT is_subscribed FROM podcasts WHERE slug = :podcast_slug")
    abstract fun getSubscriptionStatus(podcast_slug: String?): Flowable<Int>

    @Query("SELECT * FROM Podcasts")
    abstract fun getAllPodcasts(): List<CachedPodcast>

    @Query("UPDATE Podcasts SET is_subscribed = :subscribeStatus WHERE slug = :podcastId")
    abstract fun updateSubscriptionStatus(podcastId: String?, subscribeStatus: Boolean): Completable

    /**
     * The WHERE clause makes this a no-op for a subscribed podcast, even when the slug exists.
     */
    @Query("UPDATE Podcasts SET cached_date = :newDate WHERE (is_subscribed = 0 AND slug = :podcastId)")
    abstract fun updatePodcastCashedDate(podcastId: String?, newDate: Long): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPodcast(cachedPodcasts: CachedPodcast?): Completable

    /**
     * Returns a list of at most one row, so a missing slug shows up as an empty list instead of no
     * emission.
     */
    @Query("SELECT * FROM podcasts WHERE podcasts.slug = :id LIMIT 1")
    abstract fun getPodcast(id: String?): Flowable<List<CachedPodcast>>

    @Query("DELETE FROM podcasts WHERE slug = :id AND is_subscribed = 0")
    abstract fun removePodcastFromHistory(id: String?): Completable
}
