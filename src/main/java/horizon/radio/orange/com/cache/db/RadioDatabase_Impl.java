/*
 * Builds and runs the SQLite store behind RadioDatabase, with five tables: podcasts, episodes,
 * radios, tracks and alarm days. createOpenHelper passes a RoomOpenHelper delegate to the
 * configured factory. The delegate creates the schema on a fresh install and turns on foreign keys
 * at every open. After migrations it checks each table against the expected layout of columns,
 * keys and foreign keys. createInvalidationTracker registers the same five tables so observers
 * hear of writes, and clearAllTables empties them in one transaction. Each DAO getter lazily
 * builds one implementation per DAO type, bound to this database and shared by every caller.
 */
package horizon.radio.orange.com.cache.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import horizon.radio.orange.com.cache.dao.CachedAlarmDaysDao;
import horizon.radio.orange.com.cache.dao.CachedAlarmDaysDao_Impl;
import horizon.radio.orange.com.cache.dao.CachedEpisodeDao;
import horizon.radio.orange.com.cache.dao.CachedEpisodeDao_Impl;
import horizon.radio.orange.com.cache.dao.CachedPodcastDao;
import horizon.radio.orange.com.cache.dao.CachedPodcastDao_Impl;
import horizon.radio.orange.com.cache.dao.CachedRadioDao;
import horizon.radio.orange.com.cache.dao.CachedRadioDao_Impl;
import horizon.radio.orange.com.cache.dao.CachedSongTrackDao;
import horizon.radio.orange.com.cache.dao.CachedSongTrackDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RadioDatabase_Impl extends RadioDatabase {
  // DAO instances start null and are each filled once by their getter. They are volatile so the
  // unlocked null check in a getter sees a complete object that another thread wrote inside the
  // synchronized block.
  private volatile CachedPodcastDao _cachedPodcastDao;

  private volatile CachedEpisodeDao _cachedEpisodeDao;

  private volatile CachedSongTrackDao _cachedSongTrackDao;

  private volatile CachedAlarmDaysDao _cachedAlarmDaysDao;

  private volatile CachedRadioDao _cachedRadioDao;

  // Returns the helper made by the configured factory. Its callback decides between create,
  // migrate and validate the first time the database is opened.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 8 is the schema version the stored version is compared with. The two hash strings passed
    // after this delegate are the identity hash and a legacy hash. RoomOpenHelper checks them
    // against room_master_table on open, so a file built from a different schema is caught.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // Runs only when there is no database yet. IF NOT EXISTS keeps each statement harmless if a
      // table is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only the podcast_slug key is NOT NULL. Every other podcast column accepts null, so
        // entity fields mapped to them may be left unset.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `podcasts` (`podcast_slug` TEXT NOT NULL, `is_favourite` INTEGER, `links` TEXT, `keywords` TEXT, `indiceDispo` INTEGER, `description` TEXT, `language` TEXT, `externalId` INTEGER, `type` TEXT, `enabled` INTEGER, `sid` TEXT, `urlLogoMedium` TEXT, `urlLogo` TEXT, `modificationDate` TEXT, `urlFacebook` TEXT, `urlLogoLarge` TEXT, `psName` TEXT, `audience` INTEGER, `piCode` TEXT, `urlWeb` TEXT, `urlTwitter` TEXT, `baseline` TEXT, `publicationDate` TEXT, `creationDate` TEXT, `serviceLabel` TEXT, `meta` INTEGER, `name` TEXT, `permalink` TEXT, `radioPermalink` TEXT, `urlLogoSmall` TEXT, `radioUrlLogo` TEXT, `radioName` TEXT, `date` INTEGER, PRIMARY KEY(`podcast_slug`))");
        // An episode's podcast_slug must name an existing podcasts row, because foreign keys are
        // enabled in onOpen. With NO ACTION, inserting an episode for an unknown podcast fails,
        // and so does deleting a podcast that still has episodes. is_seen must also be non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episodes` (`episode_slug` TEXT NOT NULL, `podcast_slug` TEXT NOT NULL, `is_played` INTEGER, `episode_download_file_path` TEXT, `download_status` INTEGER, `download_sync_time` INTEGER, `is_seen` INTEGER NOT NULL, `podcastName` TEXT, `audience` INTEGER, `keywords` TEXT, `indiceDispo` INTEGER, `podcastPermalink` TEXT, `description` TEXT, `history` INTEGER, `creationDate` TEXT, `type` TEXT, `duration` INTEGER, `pubDate` TEXT, `podcastUrlLogoLarge` TEXT, `urlFastairReport` TEXT, `podcastUrlLogo` TEXT, `podcastUrlLogoSmall` TEXT, `name` TEXT, `links` TEXT, `permalink` TEXT, `podcastUrlLogoMedium` TEXT, PRIMARY KEY(`episode_slug`), FOREIGN KEY(`podcast_slug`) REFERENCES `podcasts`(`podcast_slug`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // In radios, audience and history are TEXT, while podcasts and episodes store audience as
        // INTEGER. fav_order is NOT NULL, so every radio row needs an order value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `radios` (`slug` TEXT NOT NULL, `audience` TEXT, `baseline` TEXT, `creationDate` TEXT, `description` TEXT, `enabled` INTEGER, `externalId` INTEGER, `history` TEXT, `keywords` TEXT, `language` TEXT, `meta` INTEGER, `modificationDate` TEXT, `name` TEXT, `permalink` TEXT, `piCode` TEXT, `psName` TEXT, `serviceLabel` TEXT, `sid` TEXT, `type` TEXT, `urlFacebook` TEXT, `urlLogo` TEXT, `urlLogoLarge` TEXT, `urlLogoMedium` TEXT, `urlLogoSmall` TEXT, `urlTwitter` TEXT, `urlWeb` TEXT, `is_favourite` INTEGER, `fav_order` INTEGER NOT NULL, `date` INTEGER, PRIMARY KEY(`slug`))");
        // track_id is the primary key even though it is the fourth column declared. A second
        // insert with the same id conflicts on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tracks` (`arrayUrls` TEXT, `artist` TEXT, `credit` TEXT, `track_id` TEXT NOT NULL, `song` TEXT, `type` TEXT, `urlImage` TEXT, `wikiBio` TEXT, `is_favourite` INTEGER, PRIMARY KEY(`track_id`))");
        // Keyed on the integer dayNumber, so there is at most one row per day number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_days` (`dayNumber` INTEGER NOT NULL, `dayName` TEXT, PRIMARY KEY(`dayNumber`))");
        // room_master_table keeps a single row at fixed id 42. INSERT OR REPLACE overwrites that
        // row instead of adding one each time the tables are created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a7bba0c03d60e80aa3a34384409f496')");
      }

      // RoomOpenHelper calls this before createAllTables when it rebuilds the schema
      // destructively. It removes the five data tables but not room_master_table, whose row
      // createAllTables then replaces.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `podcasts`");
        _db.execSQL("DROP TABLE IF EXISTS `episodes`");
        _db.execSQL("DROP TABLE IF EXISTS `radios`");
        _db.execSQL("DROP TABLE IF EXISTS `tracks`");
        _db.execSQL("DROP TABLE IF EXISTS `alarm_days`");
      }

      // Runs after the tables exist. It hands the new database to each registered callback in list
      // order; mCallbacks is null when none were registered.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters here. mDatabase is stored first so anything the callbacks call reaches this
      // connection. foreign_keys is a per-connection SQLite setting that is off by default, so it
      // must be set on every open or the episodes foreign key is not enforced. The tracker is
      // prepared before user callbacks run so their writes can be observed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes full-text sync triggers before migrations run, so migration steps do not fire
      // stale triggers.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after migration, since the schema has no full-text tables or
      // views.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations and checks the tables in order: podcasts, episodes, radios, tracks,
      // then alarm_days. For each, it builds the expected TableInfo and compares it with
      // TableInfo.read from the live file. The first mismatch throws IllegalStateException with
      // both layouts, which stops the database from opening. A migration that changes a column
      // must leave exactly what these maps describe.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Column arguments are the name, the type affinity, NOT NULL, and the 1-based place in the
        // primary key, where 0 means not part of the key. The capacity 33 matches the podcasts
        // column count.
        final HashMap<String, TableInfo.Column> _columnsPodcasts = new HashMap<String, TableInfo.Column>(33);
        _columnsPodcasts.put("podcast_slug", new TableInfo.Column("podcast_slug", "TEXT", true, 1));
        _columnsPodcasts.put("is_favourite", new TableInfo.Column("is_favourite", "INTEGER", false, 0));
        _columnsPodcasts.put("links", new TableInfo.Column("links", "TEXT", false, 0));
        _columnsPodcasts.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0));
        _columnsPodcasts.put("indiceDispo", new TableInfo.Column("indiceDispo", "INTEGER", false, 0));
        _columnsPodcasts.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsPodcasts.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsPodcasts.put("externalId", new TableInfo.Column("externalId", "INTEGER", false, 0));
        _columnsPodcasts.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsPodcasts.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0));
        _columnsPodcasts.put("sid", new TableInfo.Column("sid", "TEXT", false, 0));
        _columnsPodcasts.put("urlLogoMedium", new TableInfo.Column("urlLogoMedium", "TEXT", false, 0));
        _columnsPodcasts.put("urlLogo", new TableInfo.Column("urlLogo", "TEXT", false, 0));
        _columnsPodcasts.put("modificationDate", new TableInfo.Column("modificationDate", "TEXT", false, 0));
        _columnsPodcasts.put("urlFacebook", new TableInfo.Column("urlFacebook", "TEXT", false, 0));
        _columnsPodcasts.put("urlLogoLarge", new TableInfo.Column("urlLogoLarge", "TEXT", false, 0));
        _columnsPodcasts.put("psName", new TableInfo.Column("psName", "TEXT", false, 0));
        _columnsPodcasts.put("audience", new TableInfo.Column("audience", "INTEGER", false, 0));
        _columnsPodcasts.put("piCode", new TableInfo.Column("piCode", "TEXT", false, 0));
        _columnsPodcasts.put("urlWeb", new TableInfo.Column("urlWeb", "TEXT", false, 0));
        _columnsPodcasts.put("urlTwitter", new TableInfo.Column("urlTwitter", "TEXT", false, 0));
        _columnsPodcasts.put("baseline", new TableInfo.Column("baseline", "TEXT", false, 0));
        _columnsPodcasts.put("publicationDate", new TableInfo.Column("publicationDate", "TEXT", false, 0));
        _columnsPodcasts.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0));
        _columnsPodcasts.put("serviceLabel", new TableInfo.Column("serviceLabel", "TEXT", false, 0));
        _columnsPodcasts.put("meta", new TableInfo.Column("meta", "INTEGER", false, 0));
        _columnsPodcasts.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPodcasts.put("permalink", new TableInfo.Column("permalink", "TEXT", false, 0));
        _columnsPodcasts.put("radioPermalink", new TableInfo.Column("radioPermalink", "TEXT", false, 0));
        _columnsPodcasts.put("urlLogoSmall", new TableInfo.Column("urlLogoSmall", "TEXT", false, 0));
        _columnsPodcasts.put("radioUrlLogo", new TableInfo.Column("radioUrlLogo", "TEXT", false, 0));
        _columnsPodcasts.put("radioName", new TableInfo.Column("radioName", "TEXT", false, 0));
        _columnsPodcasts.put("date", new TableInfo.Column("date", "INTEGER", false, 0));
        // Podcasts declares no foreign keys and no indices, so a migration that adds either to
        // this table will fail the check below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcasts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPodcasts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPodcasts = new TableInfo("podcasts", _columnsPodcasts, _foreignKeysPodcasts, _indicesPodcasts);
        final TableInfo _existingPodcasts = TableInfo.read(_db, "podcasts");
        // Example: a migration that left is_favourite as TEXT would read back as TEXT. The Found
        // part of the message would show it next to the expected INTEGER, and this throws.
        if (! _infoPodcasts.equals(_existingPodcasts)) {
          throw new IllegalStateException("Migration didn't properly handle podcasts(horizon.radio.orange.com.cache.models.podcast.CachedPodcast).\n"
                  + " Expected:\n" + _infoPodcasts + "\n"
                  + " Found:\n" + _existingPodcasts);
        }
        // The 26 episode columns. podcast_slug is NOT NULL but has key position 0, so it is
        // required without being part of the primary key.
        final HashMap<String, TableInfo.Column> _columnsEpisodes = new HashMap<String, TableInfo.Column>(26);
        _columnsEpisodes.put("episode_slug", new TableInfo.Column("episode_slug", "TEXT", true, 1));
        _columnsEpisodes.put("podcast_slug", new TableInfo.Column("podcast_slug", "TEXT", true, 0));
        _columnsEpisodes.put("is_played", new TableInfo.Column("is_played", "INTEGER", false, 0));
        _columnsEpisodes.put("episode_download_file_path", new TableInfo.Column("episode_download_file_path", "TEXT", false, 0));
        _columnsEpisodes.put("download_status", new TableInfo.Column("download_status", "INTEGER", false, 0));
        _columnsEpisodes.put("download_sync_time", new TableInfo.Column("download_sync_time", "INTEGER", false, 0));
        _columnsEpisodes.put("is_seen", new TableInfo.Column("is_seen", "INTEGER", true, 0));
        _columnsEpisodes.put("podcastName", new TableInfo.Column("podcastName", "TEXT", false, 0));
        _columnsEpisodes.put("audience", new TableInfo.Column("audience", "INTEGER", false, 0));
        _columnsEpisodes.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0));
        _columnsEpisodes.put("indiceDispo", new TableInfo.Column("indiceDispo", "INTEGER", false, 0));
        _columnsEpisodes.put("podcastPermalink", new TableInfo.Column("podcastPermalink", "TEXT", false, 0));
        _columnsEpisodes.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsEpisodes.put("history", new TableInfo.Column("history", "INTEGER", false, 0));
        _columnsEpisodes.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0));
        _columnsEpisodes.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsEpisodes.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0));
        _columnsEpisodes.put("pubDate", new TableInfo.Column("pubDate", "TEXT", false, 0));
        _columnsEpisodes.put("podcastUrlLogoLarge", new TableInfo.Column("podcastUrlLogoLarge", "TEXT", false, 0));
        _columnsEpisodes.put("urlFastairReport", new TableInfo.Column("urlFastairReport", "TEXT", false, 0));
        _columnsEpisodes.put("podcastUrlLogo", new TableInfo.Column("podcastUrlLogo", "TEXT", false, 0));
        _columnsEpisodes.put("podcastUrlLogoSmall", new TableInfo.Column("podcastUrlLogoSmall", "TEXT", false, 0));
        _columnsEpisodes.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsEpisodes.put("links", new TableInfo.Column("links", "TEXT", false, 0));
        _columnsEpisodes.put("permalink", new TableInfo.Column("permalink", "TEXT", false, 0));
        _columnsEpisodes.put("podcastUrlLogoMedium", new TableInfo.Column("podcastUrlLogoMedium", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodes = new HashSet<TableInfo.ForeignKey>(1);
        // Expected foreign key: local podcast_slug refers to podcasts.podcast_slug, with NO ACTION
        // on update and on delete. It has to match the FOREIGN KEY clause in createAllTables
        // exactly.
        _foreignKeysEpisodes.add(new TableInfo.ForeignKey("podcasts", "NO ACTION", "NO ACTION", Arrays.asList("podcast_slug"), Arrays.asList("podcast_slug")));
        final HashSet<TableInfo.Index> _indicesEpisodes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodes = new TableInfo("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes);
        final TableInfo _existingEpisodes = TableInfo.read(_db, "episodes");
        if (! _infoEpisodes.equals(_existingEpisodes)) {
          throw new IllegalStateException("Migration didn't properly handle episodes(horizon.radio.orange.com.cache.models.podcast.CachedEpisode).\n"
                  + " Expected:\n" + _infoEpisodes + "\n"
                  + " Found:\n" + _existingEpisodes);
        }
        // Among the 29 radio columns, fav_order is the only non-key column that must be non-null.
        // The TEXT types of audience and history are checked too.
        final HashMap<String, TableInfo.Column> _columnsRadios = new HashMap<String, TableInfo.Column>(29);
        _columnsRadios.put("slug", new TableInfo.Column("slug", "TEXT", true, 1));
        _columnsRadios.put("audience", new TableInfo.Column("audience", "TEXT", false, 0));
        _columnsRadios.put("baseline", new TableInfo.Column("baseline", "TEXT", false, 0));
        _columnsRadios.put("creationDate", new TableInfo.Column("creationDate", "TEXT", false, 0));
        _columnsRadios.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsRadios.put("enabled", new TableInfo.Column("enabled", "INTEGER", false, 0));
        _columnsRadios.put("externalId", new TableInfo.Column("externalId", "INTEGER", false, 0));
        _columnsRadios.put("history", new TableInfo.Column("history", "TEXT", false, 0));
        _columnsRadios.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0));
        _columnsRadios.put("language", new TableInfo.Column("language", "TEXT", false, 0));
        _columnsRadios.put("meta", new TableInfo.Column("meta", "INTEGER", false, 0));
        _columnsRadios.put("modificationDate", new TableInfo.Column("modificationDate", "TEXT", false, 0));
        _columnsRadios.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsRadios.put("permalink", new TableInfo.Column("permalink", "TEXT", false, 0));
        _columnsRadios.put("piCode", new TableInfo.Column("piCode", "TEXT", false, 0));
        _columnsRadios.put("psName", new TableInfo.Column("psName", "TEXT", false, 0));
        _columnsRadios.put("serviceLabel", new TableInfo.Column("serviceLabel", "TEXT", false, 0));
        _columnsRadios.put("sid", new TableInfo.Column("sid", "TEXT", false, 0));
        _columnsRadios.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsRadios.put("urlFacebook", new TableInfo.Column("urlFacebook", "TEXT", false, 0));
        _columnsRadios.put("urlLogo", new TableInfo.Column("urlLogo", "TEXT", false, 0));
        _columnsRadios.put("urlLogoLarge", new TableInfo.Column("urlLogoLarge", "TEXT", false, 0));
        _columnsRadios.put("urlLogoMedium", new TableInfo.Column("urlLogoMedium", "TEXT", false, 0));
        _columnsRadios.put("urlLogoSmall", new TableInfo.Column("urlLogoSmall", "TEXT", false, 0));
        _columnsRadios.put("urlTwitter", new TableInfo.Column("urlTwitter", "TEXT", false, 0));
        _columnsRadios.put("urlWeb", new TableInfo.Column("urlWeb", "TEXT", false, 0));
        _columnsRadios.put("is_favourite", new TableInfo.Column("is_favourite", "INTEGER", false, 0));
        _columnsRadios.put("fav_order", new TableInfo.Column("fav_order", "INTEGER", true, 0));
        _columnsRadios.put("date", new TableInfo.Column("date", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadios = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRadios = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRadios = new TableInfo("radios", _columnsRadios, _foreignKeysRadios, _indicesRadios);
        final TableInfo _existingRadios = TableInfo.read(_db, "radios");
        if (! _infoRadios.equals(_existingRadios)) {
          throw new IllegalStateException("Migration didn't properly handle radios(horizon.radio.orange.com.cache.models.radio.CachedRadio).\n"
                  + " Expected:\n" + _infoRadios + "\n"
                  + " Found:\n" + _existingRadios);
        }
        // Order of entries doesn't matter because columns are compared by name. That is why
        // track_id can be declared fourth in the CREATE statement and still match here as the key.
        final HashMap<String, TableInfo.Column> _columnsTracks = new HashMap<String, TableInfo.Column>(9);
        _columnsTracks.put("arrayUrls", new TableInfo.Column("arrayUrls", "TEXT", false, 0));
        _columnsTracks.put("artist", new TableInfo.Column("artist", "TEXT", false, 0));
        _columnsTracks.put("credit", new TableInfo.Column("credit", "TEXT", false, 0));
        _columnsTracks.put("track_id", new TableInfo.Column("track_id", "TEXT", true, 1));
        _columnsTracks.put("song", new TableInfo.Column("song", "TEXT", false, 0));
        _columnsTracks.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsTracks.put("urlImage", new TableInfo.Column("urlImage", "TEXT", false, 0));
        _columnsTracks.put("wikiBio", new TableInfo.Column("wikiBio", "TEXT", false, 0));
        _columnsTracks.put("is_favourite", new TableInfo.Column("is_favourite", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTracks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTracks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTracks = new TableInfo("tracks", _columnsTracks, _foreignKeysTracks, _indicesTracks);
        final TableInfo _existingTracks = TableInfo.read(_db, "tracks");
        if (! _infoTracks.equals(_existingTracks)) {
          throw new IllegalStateException("Migration didn't properly handle tracks(horizon.radio.orange.com.cache.models.radio.CachedTrack).\n"
                  + " Expected:\n" + _infoTracks + "\n"
                  + " Found:\n" + _existingTracks);
        }
        // Only dayNumber, the key, is required; dayName may be null.
        final HashMap<String, TableInfo.Column> _columnsAlarmDays = new HashMap<String, TableInfo.Column>(2);
        _columnsAlarmDays.put("dayNumber", new TableInfo.Column("dayNumber", "INTEGER", true, 1));
        _columnsAlarmDays.put("dayName", new TableInfo.Column("dayName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmDays = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmDays = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarmDays = new TableInfo("alarm_days", _columnsAlarmDays, _foreignKeysAlarmDays, _indicesAlarmDays);
        final TableInfo _existingAlarmDays = TableInfo.read(_db, "alarm_days");
        if (! _infoAlarmDays.equals(_existingAlarmDays)) {
          throw new IllegalStateException("Migration didn't properly handle alarm_days(horizon.radio.orange.com.cache.models.alarm.CachedAlarmDays).\n"
                  + " Expected:\n" + _infoAlarmDays + "\n"
                  + " Found:\n" + _existingAlarmDays);
        }
      }
    }, "2a7bba0c03d60e80aa3a34384409f496", "d6e003e0423e1bffdeffde8783ff92e4");
    // Uses the context and file name from Room's configuration. A null name gives an in-memory
    // database, so nothing survives the process.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory picks the SQLite implementation. The callback's create, migrate and open steps
    // run on the first request for a readable or writable database, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // There are no full-text shadow tables and no views, so both maps are empty. The names listed
  // must match the tables in createAllTables, because the tracker only knows and reports on these
  // names.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "podcasts","episodes","radios","tracks","alarm_days");
  }

  // Empties all five tables but keeps their schema. assertNotMainThread rejects a call from the
  // main thread before any SQL runs.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys resets itself when the transaction ends, so it needs no matching
        // reset in the finally block.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Episodes are deleted before podcasts, so no episode is left pointing at a podcast that was
      // already removed.
      _db.execSQL("DELETE FROM `episodes`");
      _db.execSQL("DELETE FROM `podcasts`");
      _db.execSQL("DELETE FROM `radios`");
      _db.execSQL("DELETE FROM `tracks`");
      _db.execSQL("DELETE FROM `alarm_days`");
      // Without this mark, endTransaction rolls back. A failed DELETE therefore leaves all five
      // tables as they were.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns enforcement back on for older versions even when the deletes failed, so the
        // connection does not stay without foreign key checks.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already had an outer transaction
      // open, endTransaction only closed this level, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation. The unlocked read serves the common case. The second null check
  // under the lock on this database makes two racing threads get the same instance rather than
  // two.
  @Override
  public CachedPodcastDao cachedPodcastDao() {
    if (_cachedPodcastDao != null) {
      return _cachedPodcastDao;
    } else {
      synchronized(this) {
        if(_cachedPodcastDao == null) {
          _cachedPodcastDao = new CachedPodcastDao_Impl(this);
        }
        return _cachedPodcastDao;
      }
    }
  }

  @Override
  public CachedEpisodeDao cachedEpisodeDao() {
    if (_cachedEpisodeDao != null) {
      return _cachedEpisodeDao;
    } else {
      synchronized(this) {
        if(_cachedEpisodeDao == null) {
          _cachedEpisodeDao = new CachedEpisodeDao_Impl(this);
        }
        return _cachedEpisodeDao;
      }
    }
  }

  // Returns the song track DAO under the name cachedTrackDao. It follows the same lazy pattern as
  // cachedPodcastDao, locking on this database.
  @Override
  public CachedSongTrackDao cachedTrackDao() {
    if (_cachedSongTrackDao != null) {
      return _cachedSongTrackDao;
    } else {
      synchronized(this) {
        if(_cachedSongTrackDao == null) {
          _cachedSongTrackDao = new CachedSongTrackDao_Impl(this);
        }
        return _cachedSongTrackDao;
      }
    }
  }

  @Override
  public CachedAlarmDaysDao cachedAlarmDaysDao() {
    if (_cachedAlarmDaysDao != null) {
      return _cachedAlarmDaysDao;
    } else {
      synchronized(this) {
        if(_cachedAlarmDaysDao == null) {
          _cachedAlarmDaysDao = new CachedAlarmDaysDao_Impl(this);
        }
        return _cachedAlarmDaysDao;
      }
    }
  }

  // Same pattern for the radio DAO. All five getters share the one lock, so first creation of
  // different DAOs is serialized too.
  @Override
  public CachedRadioDao cachedRadioDao() {
    if (_cachedRadioDao != null) {
      return _cachedRadioDao;
    } else {
      synchronized(this) {
        if(_cachedRadioDao == null) {
          _cachedRadioDao = new CachedRadioDao_Impl(this);
        }
        return _cachedRadioDao;
      }
    }
  }
}
