/*
 * Room database holding radios, podcasts, episodes, alarm days and tracks at schema version 8,
 * with list columns stored through the two type converters. One process-wide instance is built
 * lazily under a lock and exposes one DAO per entity. Any stored version from 1 through 6 goes
 * straight to 7 by adding fav_order, and 7 to 8 rebuilds radios. Room chains these, so a version 3
 * file runs MIGRATION_3_7 and then MIGRATION_7_8.
 */
package horizon.radio.orange.com.cache.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import horizon.radio.orange.com.cache.converters.HistoryConverter
import horizon.radio.orange.com.cache.converters.LinkConverter
import horizon.radio.orange.com.cache.dao.CachedAlarmDaysDao
import horizon.radio.orange.com.cache.dao.CachedEpisodeDao
import horizon.radio.orange.com.cache.dao.CachedPodcastDao
import horizon.radio.orange.com.cache.dao.CachedRadioDao
import horizon.radio.orange.com.cache.dao.CachedSongTrackDao
import horizon.radio.orange.com.cache.models.alarm.CachedAlarmDays
import horizon.radio.orange.com.cache.models.podcast.CachedEpisode
import horizon.radio.orange.com.cache.models.podcast.CachedPodcast
import horizon.radio.orange.com.cache.models.radio.CachedRadio
import horizon.radio.orange.com.cache.models.radio.CachedTrack

/**
 * Raising version without a Migration covering every older stored version makes Room throw on
 * open, since no destructive fallback is configured.
 */
@Database(entities = [CachedRadio::class, CachedPodcast::class, CachedEpisode::class, CachedAlarmDays::class, CachedTrack::class], version = 8)
@TypeConverters(HistoryConverter::class, LinkConverter::class)
abstract class RadioDatabase : RoomDatabase() {

    abstract fun cachedRadioDao(): CachedRadioDao
    abstract fun cachedPodcastDao(): CachedPodcastDao
    abstract fun cachedEpisodeDao(): CachedEpisodeDao
    abstract fun cachedAlarmDaysDao(): CachedAlarmDaysDao
    abstract fun cachedTrackDao(): CachedSongTrackDao

    companion object {
        /**
         * The only statement the pre-7 migrations run. NOT NULL needs the DEFAULT so SQLite can
         * add the column to existing rows, which all get 0.
         */
        var v7Migration: String = "ALTER TABLE radios ADD COLUMN fav_order INTEGER NOT NULL DEFAULT 0"
            private set

        /**
         * The six pre-7 migrations share this ALTER, so every stored version from 1 to 6 has one
         * direct path to 7.
         */
        val MIGRATION_1_7: Migration = object : Migration(1, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(v7Migration)
            }
        }

        val MIGRATION_2_7: Migration = object : Migration(2, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(v7Migration)
            }
        }

        val MIGRATION_3_7: Migration = object : Migration(3, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(v7Migration)
            }
        }

        val MIGRATION_4_7: Migration = object : Migration(4, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(v7Migration)
            }
        }

        val MIGRATION_5_7: Migration = object : Migration(5, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(v7Migration)
            }
        }

        val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(v7Migration)
            }
        }
        /**
         * Rebuilds radios through a temporary table, the usual SQLite way to change a column
         * definition. Room then checks the resulting schema against the CachedRadio entity and
         * fails if they differ.
         */
        val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) { // Create Temporary table with latest schema
                // The copy step lists columns by name in this table's order. ifnull turns any NULL
                // fav_order into 0, so the NOT NULL column accepts every old row; afterwards the
                // old table is dropped and the temporary one takes its name.
                database.execSQL(
                        ("CREATE TABLE IF NOT EXISTS `radios_temp` (`slug` TEXT NOT NULL, `audience` TEXT, "
                                + "`baseline` TEXT, `creationDate` TEXT, `description` TEXT, `enabled` INTEGER, `externalId` INTEGER, `history` TEXT, `keywords` TEXT, "
                                + "`language` TEXT, `meta` INTEGER, `modificationDate` TEXT, `name` TEXT, `permalink` TEXT, `piCode` TEXT, `psName` TEXT, "
                                + "`serviceLabel` TEXT, `sid` TEXT, `type` TEXT, `urlFacebook` TEXT, `urlLogo` TEXT, `urlLogoLarge` TEXT, `urlLogoMedium` TEXT, "
                                + "`urlLogoSmall` TEXT, `urlTwitter` TEXT, `urlWeb` TEXT, `is_favourite` INTEGER, `fav_order` INTEGER NOT NULL, `date` INTEGER, "
                                + "PRIMARY KEY(`slug`))")
                )
                // Copy old records to Temporary table
                database.execSQL(
                        ("INSERT INTO `radios_temp` SELECT `slug`, `audience`, `baseline`, `creationDate`,"
                                + " `description`, `enabled`, `externalId`, `history`, `keywords`, `language`, `meta`, `modificationDate`, `name`, "
                                + "`permalink`, `piCode`, `psName`, `serviceLabel`, `sid`, `type`, `urlFacebook`, `urlLogo`, `urlLogoLarge`,"
                                + " `urlLogoMedium`, `urlLogoSmall`, `urlTwitter`, `urlWeb`, `is_favourite`, ifnull(fav_order, 0) AS `fav_order`,"
                                + " `date` FROM radios")
                )

                // Drop radios table
                database.execSQL("DROP TABLE radios")

                // Rename radios_temp table to radios
                database.execSQL("ALTER TABLE radios_temp RENAME TO  radios")
            }
        }

        /**
         * Serialises the first build, so two threads cannot each create a database.
         */
        private val lock = Any()
        /**
         * Volatile makes the assigned instance visible to threads that read it outside the lock.
         */
        @Volatile
        private var INSTANCE: RadioDatabase? = null
        /**
         * Double-checked: once built, calls return without locking. A thread that loses the race
         * waits on lock, finds INSTANCE set and returns it. applicationContext keeps the database
         * from holding an Activity.
         */
        fun getInstance(context: Context): RadioDatabase {
            if (INSTANCE == null) {
                return synchronized(lock) {
                    if (INSTANCE == null) {
                        // Registering the migrations over two addMigrations calls is equivalent to
                        // one, because Room selects the path by each migration's start and end
                        // versions.
                        INSTANCE = Room.databaseBuilder(context.applicationContext,
                                RadioDatabase::class.java, "radios.db")
                                .addMigrations(MIGRATION_7_8)
                                .addMigrations(MIGRATION_1_7, MIGRATION_2_7, MIGRATION_3_7, MIGRATION_4_7, MIGRATION_5_7, MIGRATION_6_7)
                                .build()
                    }
                    INSTANCE as RadioDatabase
                }
            }
            return INSTANCE as RadioDatabase
        }
    }
}
