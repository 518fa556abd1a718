/*
 * Stores and reads podcast episodes in the episodes table through Room, as blocking calls and as
 * RxJava streams. Writes go through one insert-or-replace adapter that binds 26 columns in a fixed
 * order, plus a reusable UPDATE that changes only the download path and status. Every read looks
 * up the same 26 columns by name and rebuilds a CachedEpisode by passing them to its constructor
 * in that same order. The shared LinkConverter turns the links list into one text column on write
 * and back into a list on read. The reactive methods bind their arguments when called but touch
 * the database only when subscribed. The Observable and Flowable reads re-run whenever Room
 * reports a change to the episodes table, while the Single, Maybe and Completable ones run once
 * per subscription.
 */
package horizon.radio.orange.com.cache.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import horizon.radio.orange.com.cache.converters.LinkConverter;
import horizon.radio.orange.com.cache.models.CachedLink;
import horizon.radio.orange.com.cache.models.podcast.CachedEpisode;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Needed because the insertion adapter field below is declared with a raw type, so calls on it
 * would otherwise raise unchecked-conversion warnings.
 */
@SuppressWarnings("unchecked")
public final class CachedEpisodeDao_Impl implements CachedEpisodeDao {
  /**
   * Runs every statement and query in this class. It also opens the transactions for the writes
   * and sends the table-change notifications that make the Observable and Flowable reads emit
   * again.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insertEpisode and updateEpisodes. Its query and its bind method fill placeholders
   * by position, so any change to the column list must be matched in bind and in every read below.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCachedEpisode;

  /**
   * Used in both directions: convertToStr when binding the links column and convertToList when
   * reading it. The text it writes therefore has to be readable by its own convertToList.
   */
  private final LinkConverter __linkConverter = new LinkConverter();

  /**
   * Holds one compiled UPDATE for setDownloadPath. acquire lends the statement out and release
   * gives it back so the next call can reuse it instead of compiling again.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetDownloadPath;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEpisode;

  /**
   * Only creates the adapter and statement objects. The SQL each one returns from createQuery is
   * compiled when Room first needs that statement, not during construction.
   */
  public CachedEpisodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedEpisode = new EntityInsertionAdapter<CachedEpisode>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a primary or unique key is deleted and
        // written again. Every column then takes the incoming value, including played, seen and
        // download state. The 26 placeholders are matched to columns purely by position.
        return "INSERT OR REPLACE INTO `episodes`(`episode_slug`,`podcast_slug`,`is_played`,`episode_download_file_path`,`download_status`,`download_sync_time`,`is_seen`,`podcastName`,`audience`,`keywords`,`indiceDispo`,`podcastPermalink`,`description`,`history`,`creationDate`,`type`,`duration`,`pubDate`,`podcastUrlLogoLarge`,`urlFastairReport`,`podcastUrlLogo`,`podcastUrlLogoSmall`,`name`,`links`,`permalink`,`podcastUrlLogoMedium`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedEpisode value) {
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
        if (value.getPodcastsSlug() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPodcastsSlug());
        }
        final Integer _tmp;
        // is_played keeps three states: Boolean.TRUE binds 1, Boolean.FALSE binds 0, and null
        // binds NULL. Reads turn these back into the same three values.
        _tmp = value.isPlayed() == null ? null : (value.isPlayed() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getDownloadedFilePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownloadedFilePath());
        }
        // The download status is stored as a SQLite integer. A null status writes NULL, which a
        // download_status = 1 filter never matches, so such an episode never appears among the
        // downloaded ones.
        if (value.getDownloadStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDownloadStatus());
        }
        // The sync time is bound with bindLong from a Long, so values beyond int range are stored
        // intact.
        if (value.getDownloadSyncTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDownloadSyncTime());
        }
        final int _tmp_1;
        // is_seen is a primitive boolean, so it is always written as 1 or 0 and never as NULL. The
        // reads rely on this when they skip the null check for this column.
        _tmp_1 = value.isSeen() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getPodcastName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPodcastName());
        }
        if (value.getAudience() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getAudience());
        }
        // Keywords are stored as one string exactly as the getter returns them, with no splitting
        // or joining here.
        if (value.getKeywords() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getKeywords());
        }
        if (value.getIndiceDispo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getIndiceDispo());
        }
        if (value.getPodcastPermalink() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPodcastPermalink());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
        if (value.getHistory() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getHistory());
        }
        if (value.getCreationDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCreationDate());
        }
        if (value.getType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getType());
        }
        // Duration is bound as a long from the Integer getter. Reads fetch it back with getInt,
        // which fits any value written this way.
        if (value.getDuration() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getDuration());
        }
        if (value.getPubDate() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPubDate());
        }
        if (value.getPodcastUrlLogoLarge() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPodcastUrlLogoLarge());
        }
        if (value.getUrlFastairReport() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUrlFastairReport());
        }
        if (value.getPodcastUrlLogo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPodcastUrlLogo());
        }
        if (value.getPodcastUrlLogoSmall() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPodcastUrlLogoSmall());
        }
        if (value.getName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getName());
        }
        final String _tmp_2;
        // The links list becomes a single text value through the converter. If the converter
        // yields null, for example for a null list, the links column is written as NULL.
        _tmp_2 = __linkConverter.convertToStr(value.getLinks());
        if (_tmp_2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_2);
        }
        if (value.getPermalink() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPermalink());
        }
        if (value.getPodcastUrlLogoMedium() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPodcastUrlLogoMedium());
        }
      }
    };
    this.__preparedStmtOfSetDownloadPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets only the path and status on the rows whose slug matches and leaves every other
        // column alone. The insert path, by contrast, rewrites the whole row.
        final String _query = "UPDATE episodes SET episode_download_file_path = ? , download_status = ? WHERE  episode_slug = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEpisode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM episodes WHERE  episode_slug = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insertEpisode(final CachedEpisode episode) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction groups the single insert so that a failure inside the adapter leaves no
        // partial row.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedEpisode.insert(episode);
          // Reached only after insert returns normally. It marks the transaction to be committed
          // by endTransaction.
          __db.setTransactionSuccessful();
        } finally {
          // Runs even when insert throws. Without the success mark, ending the transaction rolls
          // it back.
          __db.endTransaction();
        }
        // Completable.fromCallable ignores the value returned, so null simply signals completion.
        return null;
      }
    });
  }

  @Override
  public void updateEpisodes(final List<CachedEpisode> episode) {
    // Throws if called from within a suspending transaction, which this blocking method may not
    // join. The check comes before beginTransaction so no transaction is opened in that case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element of the list is inserted in turn with the same compiled statement. Two
      // elements with the same key end with the later one stored.
      __insertionAdapterOfCachedEpisode.insert(episode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setDownloadPath(final String downloadPath, final int downloadStatus,
      final String episodeSlug) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled UPDATE. The finally block below must release it, including when
    // the update fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDownloadPath.acquire();
    // The placeholders follow the order of the SQL: 1 is the path, 2 is the status and 3 is the
    // slug.
    int _argIndex = 1;
    if (downloadPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, downloadPath);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, downloadStatus);
    _argIndex = 3;
    // A null slug binds NULL, and episode_slug = NULL is never true in SQL, so the update then
    // matches no rows.
    if (episodeSlug == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, episodeSlug);
    }
    __db.beginTransaction();
    try {
      // The count of affected rows that this call returns is discarded, so callers cannot tell
      // whether the slug existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction has ended, whether it committed or rolled back, so the
      // statement is free for the next call.
      __preparedStmtOfSetDownloadPath.release(_stmt);
    }
  }

  @Override
  public Observable<List<CachedEpisode>> getEpisodes(final String podcastsSlug) {
    final String _sql = "SELECT * FROM episodes WHERE podcast_slug = ?";
    // Taken from Room's query pool with room for one argument. It is bound once here and reused
    // unchanged by every later run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null slug binds NULL, which matches no row, so the stream keeps emitting empty lists.
    if (podcastsSlug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, podcastsSlug);
    }
    // false means the query is not wrapped in a transaction. The table array names what Room
    // watches: only changes to episodes cause a re-run.
    return RxRoom.createObservable(__db, false, new String[]{"episodes"}, new Callable<List<CachedEpisode>>() {
      @Override
      public List<CachedEpisode> call() throws Exception {
        // Runs again on each emission. The false argument means the cursor is read as returned
        // instead of being copied first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are found by name once per run, so the order of columns in SELECT *
          // does not matter. getColumnIndexOrThrow throws if a column is missing, and that error
          // ends the stream.
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_slug");
          final int _cursorIndexOfPodcastsSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_slug");
          final int _cursorIndexOfPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfDownloadedFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_download_file_path");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfDownloadSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_sync_time");
          final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_seen");
          final int _cursorIndexOfPodcastName = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastName");
          final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "audience");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          final int _cursorIndexOfIndiceDispo = CursorUtil.getColumnIndexOrThrow(_cursor, "indiceDispo");
          final int _cursorIndexOfPodcastPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastPermalink");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pubDate");
          final int _cursorIndexOfPodcastUrlLogoLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoLarge");
          final int _cursorIndexOfUrlFastairReport = CursorUtil.getColumnIndexOrThrow(_cursor, "urlFastairReport");
          final int _cursorIndexOfPodcastUrlLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogo");
          final int _cursorIndexOfPodcastUrlLogoSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoSmall");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPodcastUrlLogoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoMedium");
          // Presized to the row count. A query with no matches returns an empty list, never null.
          final List<CachedEpisode> _result = new ArrayList<CachedEpisode>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedEpisode _item;
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final String _tmpPodcastsSlug;
            _tmpPodcastsSlug = _cursor.getString(_cursorIndexOfPodcastsSlug);
            final Boolean _tmpPlayed;
            final Integer _tmp;
            // is_played is checked for NULL before getInt, because getInt cannot signal NULL. This
            // keeps the unknown state: a stored 0 becomes false, 1 becomes true and NULL stays
            // null.
            if (_cursor.isNull(_cursorIndexOfPlayed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPlayed);
            }
            _tmpPlayed = _tmp == null ? null : _tmp != 0;
            final String _tmpDownloadedFilePath;
            _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
            final Integer _tmpDownloadStatus;
            // Nullable integer columns use the same check-then-read pattern, so a missing status
            // stays null instead of reading as 0.
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
            }
            final Long _tmpDownloadSyncTime;
            if (_cursor.isNull(_cursorIndexOfDownloadSyncTime)) {
              _tmpDownloadSyncTime = null;
            } else {
              // Read with getLong to match the long written on insert, so large timestamps are not
              // truncated.
              _tmpDownloadSyncTime = _cursor.getLong(_cursorIndexOfDownloadSyncTime);
            }
            final boolean _tmpIsSeen;
            final int _tmp_1;
            // Read without a null check because inserts always write 1 or 0. Any nonzero value
            // becomes true.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpIsSeen = _tmp_1 != 0;
            final String _tmpPodcastName;
            _tmpPodcastName = _cursor.getString(_cursorIndexOfPodcastName);
            final Integer _tmpAudience;
            if (_cursor.isNull(_cursorIndexOfAudience)) {
              _tmpAudience = null;
            } else {
              _tmpAudience = _cursor.getInt(_cursorIndexOfAudience);
            }
            final String _tmpKeywords;
            _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
            final Integer _tmpIndiceDispo;
            if (_cursor.isNull(_cursorIndexOfIndiceDispo)) {
              _tmpIndiceDispo = null;
            } else {
              _tmpIndiceDispo = _cursor.getInt(_cursorIndexOfIndiceDispo);
            }
            final String _tmpPodcastPermalink;
            _tmpPodcastPermalink = _cursor.getString(_cursorIndexOfPodcastPermalink);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpHistory;
            if (_cursor.isNull(_cursorIndexOfHistory)) {
              _tmpHistory = null;
            } else {
              _tmpHistory = _cursor.getInt(_cursorIndexOfHistory);
            }
            final String _tmpCreationDate;
            _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpPubDate;
            _tmpPubDate = _cursor.getString(_cursorIndexOfPubDate);
            final String _tmpPodcastUrlLogoLarge;
            _tmpPodcastUrlLogoLarge = _cursor.getString(_cursorIndexOfPodcastUrlLogoLarge);
            final String _tmpUrlFastairReport;
            _tmpUrlFastairReport = _cursor.getString(_cursorIndexOfUrlFastairReport);
            final String _tmpPodcastUrlLogo;
            _tmpPodcastUrlLogo = _cursor.getString(_cursorIndexOfPodcastUrlLogo);
            final String _tmpPodcastUrlLogoSmall;
            _tmpPodcastUrlLogoSmall = _cursor.getString(_cursorIndexOfPodcastUrlLogoSmall);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLinks;
            _tmpLinks = _cursor.getString(_cursorIndexOfLinks);
            final List<CachedLink> _tmpLinks_1;
            // The stored links text is turned back into a list by the same converter that wrote
            // it. A NULL column passes null to convertToList.
            _tmpLinks_1 = __linkConverter.convertToList(_tmpLinks);
            final String _tmpPermalink;
            _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
            final String _tmpPodcastUrlLogoMedium;
            _tmpPodcastUrlLogoMedium = _cursor.getString(_cursorIndexOfPodcastUrlLogoMedium);
            // The constructor arguments follow the insert's column order. Swapping two arguments
            // of the same type, such as two logo URLs, would still compile but would quietly mix
            // up fields.
            _item = new CachedEpisode(_tmpSlug,_tmpPodcastsSlug,_tmpPlayed,_tmpDownloadedFilePath,_tmpDownloadStatus,_tmpDownloadSyncTime,_tmpIsSeen,_tmpPodcastName,_tmpAudience,_tmpKeywords,_tmpIndiceDispo,_tmpPodcastPermalink,_tmpDescription,_tmpHistory,_tmpCreationDate,_tmpType,_tmpDuration,_tmpPubDate,_tmpPodcastUrlLogoLarge,_tmpUrlFastairReport,_tmpPodcastUrlLogo,_tmpPodcastUrlLogoSmall,_tmpName,_tmpLinks_1,_tmpPermalink,_tmpPodcastUrlLogoMedium);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on success and on failure, so each re-run frees its own cursor before the next
          // one opens.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to the pool only when this callable is garbage collected,
        // because the stream may run it again after any later table change.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<CachedEpisode>> getPendingForDownloadEpisodes(final int downloadStatus) {
    final String _sql = "SELECT * FROM episodes WHERE download_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // downloadStatus is a primitive int, so there is no null branch and the filter is always a
    // concrete number. Rows whose status is NULL are never returned. For example, passing 1
    // selects the same rows as getAllDownloadedEpisodes.
    _statement.bindLong(_argIndex, downloadStatus);
    return Maybe.fromCallable(new Callable<List<CachedEpisode>>() {
      @Override
      public List<CachedEpisode> call() throws Exception {
        // Runs when the Maybe is subscribed, not when this method is called. Each new subscription
        // reads the table again with the same bound value.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up the same way as in getEpisodes, so a schema rename has to be
          // made in every read method together.
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_slug");
          final int _cursorIndexOfPodcastsSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_slug");
          final int _cursorIndexOfPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfDownloadedFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_download_file_path");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfDownloadSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_sync_time");
          final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_seen");
          final int _cursorIndexOfPodcastName = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastName");
          final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "audience");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          final int _cursorIndexOfIndiceDispo = CursorUtil.getColumnIndexOrThrow(_cursor, "indiceDispo");
          final int _cursorIndexOfPodcastPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastPermalink");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pubDate");
          final int _cursorIndexOfPodcastUrlLogoLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoLarge");
          final int _cursorIndexOfUrlFastairReport = CursorUtil.getColumnIndexOrThrow(_cursor, "urlFastairReport");
          final int _cursorIndexOfPodcastUrlLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogo");
          final int _cursorIndexOfPodcastUrlLogoSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoSmall");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPodcastUrlLogoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoMedium");
          // No matching rows gives an empty list here, which the Maybe delivers as its success
          // value.
          final List<CachedEpisode> _result = new ArrayList<CachedEpisode>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedEpisode _item;
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final String _tmpPodcastsSlug;
            _tmpPodcastsSlug = _cursor.getString(_cursorIndexOfPodcastsSlug);
            final Boolean _tmpPlayed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPlayed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPlayed);
            }
            // The same three-state conversion as elsewhere: NULL stays null, and any nonzero
            // number becomes true.
            _tmpPlayed = _tmp == null ? null : _tmp != 0;
            final String _tmpDownloadedFilePath;
            _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
            final Integer _tmpDownloadStatus;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
            }
            final Long _tmpDownloadSyncTime;
            if (_cursor.isNull(_cursorIndexOfDownloadSyncTime)) {
              _tmpDownloadSyncTime = null;
            } else {
              _tmpDownloadSyncTime = _cursor.getLong(_cursorIndexOfDownloadSyncTime);
            }
            final boolean _tmpIsSeen;
            final int _tmp_1;
            // is_seen falls back to false only for 0. Any other stored integer counts as seen.
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpIsSeen = _tmp_1 != 0;
            final String _tmpPodcastName;
            _tmpPodcastName = _cursor.getString(_cursorIndexOfPodcastName);
            final Integer _tmpAudience;
            if (_cursor.isNull(_cursorIndexOfAudience)) {
              _tmpAudience = null;
            } else {
              _tmpAudience = _cursor.getInt(_cursorIndexOfAudience);
            }
            final String _tmpKeywords;
            _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
            final Integer _tmpIndiceDispo;
            if (_cursor.isNull(_cursorIndexOfIndiceDispo)) {
              _tmpIndiceDispo = null;
            } else {
              _tmpIndiceDispo = _cursor.getInt(_cursorIndexOfIndiceDispo);
            }
            final String _tmpPodcastPermalink;
            _tmpPodcastPermalink = _cursor.getString(_cursorIndexOfPodcastPermalink);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpHistory;
            if (_cursor.isNull(_cursorIndexOfHistory)) {
              _tmpHistory = null;
            } else {
              _tmpHistory = _cursor.getInt(_cursorIndexOfHistory);
            }
            final String _tmpCreationDate;
            _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpPubDate;
            _tmpPubDate = _cursor.getString(_cursorIndexOfPubDate);
            final String _tmpPodcastUrlLogoLarge;
            _tmpPodcastUrlLogoLarge = _cursor.getString(_cursorIndexOfPodcastUrlLogoLarge);
            final String _tmpUrlFastairReport;
            _tmpUrlFastairReport = _cursor.getString(_cursorIndexOfUrlFastairReport);
            final String _tmpPodcastUrlLogo;
            _tmpPodcastUrlLogo = _cursor.getString(_cursorIndexOfPodcastUrlLogo);
            final String _tmpPodcastUrlLogoSmall;
            _tmpPodcastUrlLogoSmall = _cursor.getString(_cursorIndexOfPodcastUrlLogoSmall);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLinks;
            _tmpLinks = _cursor.getString(_cursorIndexOfLinks);
            final List<CachedLink> _tmpLinks_1;
            // The converter runs once per row, so a large result with long link lists costs one
            // conversion per episode.
            _tmpLinks_1 = __linkConverter.convertToList(_tmpLinks);
            final String _tmpPermalink;
            _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
            final String _tmpPodcastUrlLogoMedium;
            _tmpPodcastUrlLogoMedium = _cursor.getString(_cursorIndexOfPodcastUrlLogoMedium);
            _item = new CachedEpisode(_tmpSlug,_tmpPodcastsSlug,_tmpPlayed,_tmpDownloadedFilePath,_tmpDownloadStatus,_tmpDownloadSyncTime,_tmpIsSeen,_tmpPodcastName,_tmpAudience,_tmpKeywords,_tmpIndiceDispo,_tmpPodcastPermalink,_tmpDescription,_tmpHistory,_tmpCreationDate,_tmpType,_tmpDuration,_tmpPubDate,_tmpPodcastUrlLogoLarge,_tmpUrlFastairReport,_tmpPodcastUrlLogo,_tmpPodcastUrlLogoSmall,_tmpName,_tmpLinks_1,_tmpPermalink,_tmpPodcastUrlLogoMedium);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the callable returns, so the list handed to the Maybe
          // holds no database resources.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only at garbage collection because every new subscription to the same Maybe
        // runs this callable again with the bound value.
        _statement.release();
      }
    });
  }

  @Override
  public Single<CachedEpisode> getEpisode(final String episodeSlug) {
    final String _sql = "SELECT * FROM episodes WHERE  episode_slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null slug never matches, so subscribing always ends in the empty-result error.
    if (episodeSlug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeSlug);
    }
    return Single.fromCallable(new Callable<CachedEpisode>() {
      @Override
      public CachedEpisode call() throws Exception {
        // The query runs each time the Single is subscribed. The statement bound above is reused
        // for each such run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_slug");
          final int _cursorIndexOfPodcastsSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_slug");
          final int _cursorIndexOfPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfDownloadedFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_download_file_path");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfDownloadSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_sync_time");
          final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_seen");
          final int _cursorIndexOfPodcastName = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastName");
          final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "audience");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          final int _cursorIndexOfIndiceDispo = CursorUtil.getColumnIndexOrThrow(_cursor, "indiceDispo");
          final int _cursorIndexOfPodcastPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastPermalink");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pubDate");
          final int _cursorIndexOfPodcastUrlLogoLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoLarge");
          final int _cursorIndexOfUrlFastairReport = CursorUtil.getColumnIndexOrThrow(_cursor, "urlFastairReport");
          final int _cursorIndexOfPodcastUrlLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogo");
          final int _cursorIndexOfPodcastUrlLogoSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoSmall");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPodcastUrlLogoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoMedium");
          final CachedEpisode _result;
          // moveToFirst returns false on an empty cursor, which sends control to the null branch
          // below. Only the first row is mapped, even if more matched.
          if(_cursor.moveToFirst()) {
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final String _tmpPodcastsSlug;
            _tmpPodcastsSlug = _cursor.getString(_cursorIndexOfPodcastsSlug);
            final Boolean _tmpPlayed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPlayed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPlayed);
            }
            // A NULL played value becomes a null Boolean here, so callers must handle three states
            // rather than two.
            _tmpPlayed = _tmp == null ? null : _tmp != 0;
            final String _tmpDownloadedFilePath;
            _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
            final Integer _tmpDownloadStatus;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
            }
            final Long _tmpDownloadSyncTime;
            if (_cursor.isNull(_cursorIndexOfDownloadSyncTime)) {
              _tmpDownloadSyncTime = null;
            } else {
              _tmpDownloadSyncTime = _cursor.getLong(_cursorIndexOfDownloadSyncTime);
            }
            final boolean _tmpIsSeen;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpIsSeen = _tmp_1 != 0;
            final String _tmpPodcastName;
            _tmpPodcastName = _cursor.getString(_cursorIndexOfPodcastName);
            final Integer _tmpAudience;
            if (_cursor.isNull(_cursorIndexOfAudience)) {
              _tmpAudience = null;
            } else {
              _tmpAudience = _cursor.getInt(_cursorIndexOfAudience);
            }
            final String _tmpKeywords;
            _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
            final Integer _tmpIndiceDispo;
            if (_cursor.isNull(_cursorIndexOfIndiceDispo)) {
              _tmpIndiceDispo = null;
            } else {
              _tmpIndiceDispo = _cursor.getInt(_cursorIndexOfIndiceDispo);
            }
            final String _tmpPodcastPermalink;
            _tmpPodcastPermalink = _cursor.getString(_cursorIndexOfPodcastPermalink);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpHistory;
            if (_cursor.isNull(_cursorIndexOfHistory)) {
              _tmpHistory = null;
            } else {
              _tmpHistory = _cursor.getInt(_cursorIndexOfHistory);
            }
            final String _tmpCreationDate;
            _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpPubDate;
            _tmpPubDate = _cursor.getString(_cursorIndexOfPubDate);
            final String _tmpPodcastUrlLogoLarge;
            _tmpPodcastUrlLogoLarge = _cursor.getString(_cursorIndexOfPodcastUrlLogoLarge);
            final String _tmpUrlFastairReport;
            _tmpUrlFastairReport = _cursor.getString(_cursorIndexOfUrlFastairReport);
            final String _tmpPodcastUrlLogo;
            _tmpPodcastUrlLogo = _cursor.getString(_cursorIndexOfPodcastUrlLogo);
            final String _tmpPodcastUrlLogoSmall;
            _tmpPodcastUrlLogoSmall = _cursor.getString(_cursorIndexOfPodcastUrlLogoSmall);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLinks;
            _tmpLinks = _cursor.getString(_cursorIndexOfLinks);
            final List<CachedLink> _tmpLinks_1;
            // The links list is rebuilt from the stored text exactly as in the list reads. A NULL
            // column yields whatever convertToList returns for null.
            _tmpLinks_1 = __linkConverter.convertToList(_tmpLinks);
            final String _tmpPermalink;
            _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
            final String _tmpPodcastUrlLogoMedium;
            _tmpPodcastUrlLogoMedium = _cursor.getString(_cursorIndexOfPodcastUrlLogoMedium);
            _result = new CachedEpisode(_tmpSlug,_tmpPodcastsSlug,_tmpPlayed,_tmpDownloadedFilePath,_tmpDownloadStatus,_tmpDownloadSyncTime,_tmpIsSeen,_tmpPodcastName,_tmpAudience,_tmpKeywords,_tmpIndiceDispo,_tmpPodcastPermalink,_tmpDescription,_tmpHistory,_tmpCreationDate,_tmpType,_tmpDuration,_tmpPubDate,_tmpPodcastUrlLogoLarge,_tmpUrlFastairReport,_tmpPodcastUrlLogo,_tmpPodcastUrlLogoSmall,_tmpName,_tmpLinks_1,_tmpPermalink,_tmpPodcastUrlLogoMedium);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an empty result becomes an exception whose message
          // carries the SQL text for diagnosis. Example: an unknown slug produces this error
          // instead of a value.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed before the exception above propagates, because the finally block runs on the
          // throwing path too.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returned to the pool only when the callable is collected, since the same Single may be
        // subscribed again later.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<CachedEpisode> getFlowableEpisode(final String episodeSlug) {
    final String _sql = "SELECT * FROM episodes WHERE  episode_slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeSlug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, episodeSlug);
    }
    // The callable runs once on subscribe and again each time Room invalidates the episodes table.
    // Changes to other episodes also trigger a run and re-emit this one unchanged.
    return RxRoom.createFlowable(__db, false, new String[]{"episodes"}, new Callable<CachedEpisode>() {
      @Override
      public CachedEpisode call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_slug");
          final int _cursorIndexOfPodcastsSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_slug");
          final int _cursorIndexOfPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfDownloadedFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_download_file_path");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfDownloadSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_sync_time");
          final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_seen");
          final int _cursorIndexOfPodcastName = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastName");
          final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "audience");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          final int _cursorIndexOfIndiceDispo = CursorUtil.getColumnIndexOrThrow(_cursor, "indiceDispo");
          final int _cursorIndexOfPodcastPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastPermalink");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pubDate");
          final int _cursorIndexOfPodcastUrlLogoLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoLarge");
          final int _cursorIndexOfUrlFastairReport = CursorUtil.getColumnIndexOrThrow(_cursor, "urlFastairReport");
          final int _cursorIndexOfPodcastUrlLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogo");
          final int _cursorIndexOfPodcastUrlLogoSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoSmall");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPodcastUrlLogoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoMedium");
          final CachedEpisode _result;
          // Only the first row is read. A second row with the same slug would be ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final String _tmpPodcastsSlug;
            _tmpPodcastsSlug = _cursor.getString(_cursorIndexOfPodcastsSlug);
            final Boolean _tmpPlayed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPlayed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPlayed);
            }
            _tmpPlayed = _tmp == null ? null : _tmp != 0;
            final String _tmpDownloadedFilePath;
            _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
            final Integer _tmpDownloadStatus;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
            }
            final Long _tmpDownloadSyncTime;
            if (_cursor.isNull(_cursorIndexOfDownloadSyncTime)) {
              _tmpDownloadSyncTime = null;
            } else {
              // A NULL sync time becomes null rather than 0, so callers can tell 'never synced'
              // apart from a time of 0.
              _tmpDownloadSyncTime = _cursor.getLong(_cursorIndexOfDownloadSyncTime);
            }
            final boolean _tmpIsSeen;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpIsSeen = _tmp_1 != 0;
            final String _tmpPodcastName;
            _tmpPodcastName = _cursor.getString(_cursorIndexOfPodcastName);
            final Integer _tmpAudience;
            if (_cursor.isNull(_cursorIndexOfAudience)) {
              _tmpAudience = null;
            } else {
              _tmpAudience = _cursor.getInt(_cursorIndexOfAudience);
            }
            final String _tmpKeywords;
            _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
            final Integer _tmpIndiceDispo;
            if (_cursor.isNull(_cursorIndexOfIndiceDispo)) {
              _tmpIndiceDispo = null;
            } else {
              _tmpIndiceDispo = _cursor.getInt(_cursorIndexOfIndiceDispo);
            }
            final String _tmpPodcastPermalink;
            _tmpPodcastPermalink = _cursor.getString(_cursorIndexOfPodcastPermalink);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpHistory;
            if (_cursor.isNull(_cursorIndexOfHistory)) {
              _tmpHistory = null;
            } else {
              _tmpHistory = _cursor.getInt(_cursorIndexOfHistory);
            }
            final String _tmpCreationDate;
            _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpPubDate;
            _tmpPubDate = _cursor.getString(_cursorIndexOfPubDate);
            final String _tmpPodcastUrlLogoLarge;
            _tmpPodcastUrlLogoLarge = _cursor.getString(_cursorIndexOfPodcastUrlLogoLarge);
            final String _tmpUrlFastairReport;
            _tmpUrlFastairReport = _cursor.getString(_cursorIndexOfUrlFastairReport);
            final String _tmpPodcastUrlLogo;
            _tmpPodcastUrlLogo = _cursor.getString(_cursorIndexOfPodcastUrlLogo);
            final String _tmpPodcastUrlLogoSmall;
            _tmpPodcastUrlLogoSmall = _cursor.getString(_cursorIndexOfPodcastUrlLogoSmall);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLinks;
            _tmpLinks = _cursor.getString(_cursorIndexOfLinks);
            final List<CachedLink> _tmpLinks_1;
            // The text-to-list conversion runs on every emission, even when the episode itself did
            // not change.
            _tmpLinks_1 = __linkConverter.convertToList(_tmpLinks);
            final String _tmpPermalink;
            _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
            final String _tmpPodcastUrlLogoMedium;
            _tmpPodcastUrlLogoMedium = _cursor.getString(_cursorIndexOfPodcastUrlLogoMedium);
            _result = new CachedEpisode(_tmpSlug,_tmpPodcastsSlug,_tmpPlayed,_tmpDownloadedFilePath,_tmpDownloadStatus,_tmpDownloadSyncTime,_tmpIsSeen,_tmpPodcastName,_tmpAudience,_tmpKeywords,_tmpIndiceDispo,_tmpPodcastPermalink,_tmpDescription,_tmpHistory,_tmpCreationDate,_tmpType,_tmpDuration,_tmpPubDate,_tmpPodcastUrlLogoLarge,_tmpUrlFastairReport,_tmpPodcastUrlLogo,_tmpPodcastUrlLogoSmall,_tmpName,_tmpLinks_1,_tmpPermalink,_tmpPodcastUrlLogoMedium);
          } else {
            // Unlike getEpisode, a missing row is not an error here. The null is dropped by RxRoom
            // instead of reaching subscribers.
            _result = null;
          }
          return _result;
        } finally {
          // Each run closes its own cursor, so repeated emissions do not pile up open cursors.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only at garbage collection, because the Flowable may run this query again after
        // any later table change.
        _statement.release();
      }
    });
  }

  @Override
  public List<CachedEpisode> getAllDownloadedEpisodes() {
    final String _sql = "SELECT * FROM episodes WHERE download_status = 1";
    // Acquired with zero arguments because the status value 1 is written into the SQL text itself,
    // so nothing needs binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called from within a suspending transaction, before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The query runs immediately, unlike the reactive reads, which wait for a subscription.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_slug");
      final int _cursorIndexOfPodcastsSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_slug");
      final int _cursorIndexOfPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
      final int _cursorIndexOfDownloadedFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_download_file_path");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
      final int _cursorIndexOfDownloadSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_sync_time");
      final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_seen");
      final int _cursorIndexOfPodcastName = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastName");
      final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "audience");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfIndiceDispo = CursorUtil.getColumnIndexOrThrow(_cursor, "indiceDispo");
      final int _cursorIndexOfPodcastPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastPermalink");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pubDate");
      final int _cursorIndexOfPodcastUrlLogoLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoLarge");
      final int _cursorIndexOfUrlFastairReport = CursorUtil.getColumnIndexOrThrow(_cursor, "urlFastairReport");
      final int _cursorIndexOfPodcastUrlLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogo");
      final int _cursorIndexOfPodcastUrlLogoSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoSmall");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
      final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
      final int _cursorIndexOfPodcastUrlLogoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoMedium");
      // Presized to the cursor's row count, for example 3 slots when three episodes have status 1.
      final List<CachedEpisode> _result = new ArrayList<CachedEpisode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CachedEpisode _item;
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final String _tmpPodcastsSlug;
        _tmpPodcastsSlug = _cursor.getString(_cursorIndexOfPodcastsSlug);
        final Boolean _tmpPlayed;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfPlayed)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfPlayed);
        }
        // Played state keeps its null case here too, so a downloaded episode that was never marked
        // is returned with a null played value.
        _tmpPlayed = _tmp == null ? null : _tmp != 0;
        final String _tmpDownloadedFilePath;
        _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
        final Integer _tmpDownloadStatus;
        if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
          _tmpDownloadStatus = null;
        } else {
          _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        }
        final Long _tmpDownloadSyncTime;
        if (_cursor.isNull(_cursorIndexOfDownloadSyncTime)) {
          _tmpDownloadSyncTime = null;
        } else {
          _tmpDownloadSyncTime = _cursor.getLong(_cursorIndexOfDownloadSyncTime);
        }
        final boolean _tmpIsSeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
        _tmpIsSeen = _tmp_1 != 0;
        final String _tmpPodcastName;
        _tmpPodcastName = _cursor.getString(_cursorIndexOfPodcastName);
        final Integer _tmpAudience;
        if (_cursor.isNull(_cursorIndexOfAudience)) {
          _tmpAudience = null;
        } else {
          _tmpAudience = _cursor.getInt(_cursorIndexOfAudience);
        }
        final String _tmpKeywords;
        _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
        final Integer _tmpIndiceDispo;
        if (_cursor.isNull(_cursorIndexOfIndiceDispo)) {
          _tmpIndiceDispo = null;
        } else {
          _tmpIndiceDispo = _cursor.getInt(_cursorIndexOfIndiceDispo);
        }
        final String _tmpPodcastPermalink;
        _tmpPodcastPermalink = _cursor.getString(_cursorIndexOfPodcastPermalink);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Integer _tmpHistory;
        if (_cursor.isNull(_cursorIndexOfHistory)) {
          _tmpHistory = null;
        } else {
          _tmpHistory = _cursor.getInt(_cursorIndexOfHistory);
        }
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        final String _tmpPubDate;
        _tmpPubDate = _cursor.getString(_cursorIndexOfPubDate);
        final String _tmpPodcastUrlLogoLarge;
        _tmpPodcastUrlLogoLarge = _cursor.getString(_cursorIndexOfPodcastUrlLogoLarge);
        final String _tmpUrlFastairReport;
        _tmpUrlFastairReport = _cursor.getString(_cursorIndexOfUrlFastairReport);
        final String _tmpPodcastUrlLogo;
        _tmpPodcastUrlLogo = _cursor.getString(_cursorIndexOfPodcastUrlLogo);
        final String _tmpPodcastUrlLogoSmall;
        _tmpPodcastUrlLogoSmall = _cursor.getString(_cursorIndexOfPodcastUrlLogoSmall);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLinks;
        _tmpLinks = _cursor.getString(_cursorIndexOfLinks);
        final List<CachedLink> _tmpLinks_1;
        // Links are rebuilt from the stored text for every downloaded episode.
        _tmpLinks_1 = __linkConverter.convertToList(_tmpLinks);
        final String _tmpPermalink;
        _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
        final String _tmpPodcastUrlLogoMedium;
        _tmpPodcastUrlLogoMedium = _cursor.getString(_cursorIndexOfPodcastUrlLogoMedium);
        // Constructor order must match the insert's column order, the same as in the other reads.
        _item = new CachedEpisode(_tmpSlug,_tmpPodcastsSlug,_tmpPlayed,_tmpDownloadedFilePath,_tmpDownloadStatus,_tmpDownloadSyncTime,_tmpIsSeen,_tmpPodcastName,_tmpAudience,_tmpKeywords,_tmpIndiceDispo,_tmpPodcastPermalink,_tmpDescription,_tmpHistory,_tmpCreationDate,_tmpType,_tmpDuration,_tmpPubDate,_tmpPodcastUrlLogoLarge,_tmpUrlFastairReport,_tmpPodcastUrlLogo,_tmpPodcastUrlLogoSmall,_tmpName,_tmpLinks_1,_tmpPermalink,_tmpPodcastUrlLogoMedium);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled query released after it. Both happen even if
      // mapping throws, since this query is never run again once the method returns.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<CachedEpisode>> getAllDownloadedEpisodesFlowable() {
    final String _sql = "SELECT * FROM episodes WHERE download_status = 1";
    // No arguments to bind because the status is fixed in the SQL. The same statement object
    // serves every re-run of the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"episodes"}, new Callable<List<CachedEpisode>>() {
      @Override
      public List<CachedEpisode> call() throws Exception {
        // Runs again on every invalidation and re-reads all matching rows, not just changed ones,
        // so the cost grows with the number of downloaded episodes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_slug");
          final int _cursorIndexOfPodcastsSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_slug");
          final int _cursorIndexOfPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_played");
          final int _cursorIndexOfDownloadedFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_download_file_path");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
          final int _cursorIndexOfDownloadSyncTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_sync_time");
          final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_seen");
          final int _cursorIndexOfPodcastName = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastName");
          final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "audience");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          final int _cursorIndexOfIndiceDispo = CursorUtil.getColumnIndexOrThrow(_cursor, "indiceDispo");
          final int _cursorIndexOfPodcastPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastPermalink");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfPubDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pubDate");
          final int _cursorIndexOfPodcastUrlLogoLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoLarge");
          final int _cursorIndexOfUrlFastairReport = CursorUtil.getColumnIndexOrThrow(_cursor, "urlFastairReport");
          final int _cursorIndexOfPodcastUrlLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogo");
          final int _cursorIndexOfPodcastUrlLogoSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoSmall");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPodcastUrlLogoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "podcastUrlLogoMedium");
          // Presized to the row count. An emission with no downloaded episodes is an empty list,
          // which subscribers do receive.
          final List<CachedEpisode> _result = new ArrayList<CachedEpisode>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedEpisode _item;
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final String _tmpPodcastsSlug;
            _tmpPodcastsSlug = _cursor.getString(_cursorIndexOfPodcastsSlug);
            final Boolean _tmpPlayed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfPlayed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfPlayed);
            }
            // Nonzero played values become true, 0 becomes false and NULL stays null, the same
            // rule as in the other reads.
            _tmpPlayed = _tmp == null ? null : _tmp != 0;
            final String _tmpDownloadedFilePath;
            _tmpDownloadedFilePath = _cursor.getString(_cursorIndexOfDownloadedFilePath);
            final Integer _tmpDownloadStatus;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmpDownloadStatus = null;
            } else {
              _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
            }
            final Long _tmpDownloadSyncTime;
            if (_cursor.isNull(_cursorIndexOfDownloadSyncTime)) {
              _tmpDownloadSyncTime = null;
            } else {
              _tmpDownloadSyncTime = _cursor.getLong(_cursorIndexOfDownloadSyncTime);
            }
            final boolean _tmpIsSeen;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpIsSeen = _tmp_1 != 0;
            final String _tmpPodcastName;
            _tmpPodcastName = _cursor.getString(_cursorIndexOfPodcastName);
            final Integer _tmpAudience;
            if (_cursor.isNull(_cursorIndexOfAudience)) {
              _tmpAudience = null;
            } else {
              _tmpAudience = _cursor.getInt(_cursorIndexOfAudience);
            }
            final String _tmpKeywords;
            _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
            final Integer _tmpIndiceDispo;
            if (_cursor.isNull(_cursorIndexOfIndiceDispo)) {
              _tmpIndiceDispo = null;
            } else {
              _tmpIndiceDispo = _cursor.getInt(_cursorIndexOfIndiceDispo);
            }
            final String _tmpPodcastPermalink;
            _tmpPodcastPermalink = _cursor.getString(_cursorIndexOfPodcastPermalink);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpHistory;
            if (_cursor.isNull(_cursorIndexOfHistory)) {
              _tmpHistory = null;
            } else {
              _tmpHistory = _cursor.getInt(_cursorIndexOfHistory);
            }
            final String _tmpCreationDate;
            _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final String _tmpPubDate;
            _tmpPubDate = _cursor.getString(_cursorIndexOfPubDate);
            final String _tmpPodcastUrlLogoLarge;
            _tmpPodcastUrlLogoLarge = _cursor.getString(_cursorIndexOfPodcastUrlLogoLarge);
            final String _tmpUrlFastairReport;
            _tmpUrlFastairReport = _cursor.getString(_cursorIndexOfUrlFastairReport);
            final String _tmpPodcastUrlLogo;
            _tmpPodcastUrlLogo = _cursor.getString(_cursorIndexOfPodcastUrlLogo);
            final String _tmpPodcastUrlLogoSmall;
            _tmpPodcastUrlLogoSmall = _cursor.getString(_cursorIndexOfPodcastUrlLogoSmall);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpLinks;
            _tmpLinks = _cursor.getString(_cursorIndexOfLinks);
            final List<CachedLink> _tmpLinks_1;
            // The links text is converted back into a list on every emission for every row.
            _tmpLinks_1 = __linkConverter.convertToList(_tmpLinks);
            final String _tmpPermalink;
            _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
            final String _tmpPodcastUrlLogoMedium;
            _tmpPodcastUrlLogoMedium = _cursor.getString(_cursorIndexOfPodcastUrlLogoMedium);
            // The same positional constructor call as in the other reads; all of them must change
            // together if CachedEpisode's parameters change.
            _item = new CachedEpisode(_tmpSlug,_tmpPodcastsSlug,_tmpPlayed,_tmpDownloadedFilePath,_tmpDownloadStatus,_tmpDownloadSyncTime,_tmpIsSeen,_tmpPodcastName,_tmpAudience,_tmpKeywords,_tmpIndiceDispo,_tmpPodcastPermalink,_tmpDescription,_tmpHistory,_tmpCreationDate,_tmpType,_tmpDuration,_tmpPubDate,_tmpPodcastUrlLogoLarge,_tmpUrlFastairReport,_tmpPodcastUrlLogo,_tmpPodcastUrlLogoSmall,_tmpName,_tmpLinks_1,_tmpPermalink,_tmpPodcastUrlLogoMedium);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes each run's cursor before the list is emitted, so subscribers hold only plain
          // objects.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is garbage collected, because the
        // Flowable keeps re-running it for as long as it stays subscribed.
        _statement.release();
      }
    });
  }
}
