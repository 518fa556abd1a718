/*
 * Maps `CachedPodcast` objects to rows of the SQLite table `podcasts` and back, through Room and
 * RxJava. Writes come in two kinds: whole-row inserts that bind all 33 columns in one fixed order,
 * and single-column updates or deletes keyed by `podcast_slug`. Each write returns a `Completable`
 * that does nothing until subscribed and then runs inside its own transaction. Reads come in two
 * kinds: `Flowable` queries that rerun whenever the `podcasts` table changes, and one blocking
 * query. Every reader turns cursor columns back into the same 33-argument constructor call. The
 * link converter, the database handle and the reusable statements are shared by all methods.
 */
package horizon.radio.orange.com.cache.dao;

import android.database.Cursor;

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
import horizon.radio.orange.com.cache.models.podcast.CachedPodcast;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CachedPodcastDao_Impl extends CachedPodcastDao {
  /**
   * The one database handle behind every statement, transaction and cursor here. Every write opens
   * and closes its transaction on it, and the `Flowable` readers register with it for changes to
   * `podcasts`.
   */
  private final RoomDatabase __db;

  /**
   * Whole-row writer that uses `INSERT OR REPLACE`: when a row with a conflicting key already
   * exists, SQLite deletes it and inserts the new one. `insertPodcast` uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCachedPodcast;

  /**
   * Second whole-row writer for the same 33 columns, using `INSERT OR IGNORE`: on a key conflict
   * the stored row stays untouched and the new values are dropped.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCachedPodcast_1;

  /**
   * Single converter instance used by both insert binders to turn the link list into one string,
   * and by every reader to turn that string back into a list. Storing and reading therefore go
   * through the same code.
   */
  private final LinkConverter __linkConverter = new LinkConverter();

  /**
   * Reusable compiled statement for deleting one podcast by slug. As with the three below, callers
   * must `acquire` it, bind its arguments, execute it and then `release` it, so that the next
   * caller can reuse the same compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePodcast;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSubscriptionStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePodcastCashedDate;

  /**
   * Reusable statement that sets the `date` column to a fixed 0, so its only argument is the slug.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemovePodcastFromHistory;

  /**
   * Builds both insertion adapters and all four shared statements up front. Each `createQuery`
   * only supplies the SQL text. Binding values and running the statement happen later, in the
   * methods below.
   */
  public CachedPodcastDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedPodcast = new EntityInsertionAdapter<CachedPodcast>(__db) {
      @Override
      public String createQuery() {
        // The 33 backticked column names and the 33 `?` marks must stay in the same order as the
        // bind indices below: `podcast_slug` is 1, `is_favourite` is 2 and `date` is 33. If a
        // column is added here but not in `bind`, or the order changes, values land in the wrong
        // columns.
        return "INSERT OR REPLACE INTO `podcasts`(`podcast_slug`,`is_favourite`,`links`,`keywords`,`indiceDispo`,`description`,`language`,`externalId`,`type`,`enabled`,`sid`,`urlLogoMedium`,`urlLogo`,`modificationDate`,`urlFacebook`,`urlLogoLarge`,`psName`,`audience`,`piCode`,`urlWeb`,`urlTwitter`,`baseline`,`publicationDate`,`creationDate`,`serviceLabel`,`meta`,`name`,`permalink`,`radioPermalink`,`urlLogoSmall`,`radioUrlLogo`,`radioName`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedPodcast value) {
        // Each nullable getter is bound either as SQL NULL or as its value. This slug goes to
        // placeholder 1, which matches `podcast_slug`.
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
        // A nullable Boolean is stored as an integer while keeping its three states. `true`
        // becomes 1, `false` becomes 0, and `null` stays NULL. The readers below reverse this
        // mapping.
        final Integer _tmp;
        if (value.isFavourite() == null) {
          _tmp = null;
        } else {
          _tmp = value.isFavourite() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // The link list is serialised to one string by the shared converter. Whatever string or
        // null it returns is what lands in the `links` column.
        final String _tmp_1 = __linkConverter.convertToStr(value.getLinks());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getKeywords() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKeywords());
        }
        // Integer-typed getters go through `bindLong`, which widens them. An `indiceDispo` of 5 is
        // stored as the SQLite integer 5.
        if (value.getIndiceDispo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getIndiceDispo());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLanguage());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getExternalId());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        if (value.getEnabled() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getEnabled());
        }
        if (value.getSid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSid());
        }
        if (value.getUrlLogoMedium() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUrlLogoMedium());
        }
        if (value.getUrlLogo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUrlLogo());
        }
        // Dates such as `modificationDate` are stored as text exactly as the getter returns them.
        // No parsing or formatting happens here.
        if (value.getModificationDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getModificationDate());
        }
        if (value.getUrlFacebook() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUrlFacebook());
        }
        if (value.getUrlLogoLarge() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUrlLogoLarge());
        }
        if (value.getPsName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPsName());
        }
        if (value.getAudience() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAudience());
        }
        if (value.getPiCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPiCode());
        }
        if (value.getUrlWeb() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUrlWeb());
        }
        if (value.getUrlTwitter() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUrlTwitter());
        }
        if (value.getBaseline() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBaseline());
        }
        if (value.getPublicationDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPublicationDate());
        }
        if (value.getCreationDate() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCreationDate());
        }
        if (value.getServiceLabel() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getServiceLabel());
        }
        if (value.getMeta() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getMeta());
        }
        if (value.getName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getName());
        }
        if (value.getPermalink() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPermalink());
        }
        if (value.getRadioPermalink() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRadioPermalink());
        }
        if (value.getUrlLogoSmall() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getUrlLogoSmall());
        }
        if (value.getRadioUrlLogo() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getRadioUrlLogo());
        }
        if (value.getRadioName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRadioName());
        }
        // The getter `getCashedDate` feeds the column named `date` at index 33. Readers map the
        // column `date` back into the last constructor argument.
        if (value.getCashedDate() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getCashedDate());
        }
      }
    };
    this.__insertionAdapterOfCachedPodcast_1 = new EntityInsertionAdapter<CachedPodcast>(__db) {
      @Override
      public String createQuery() {
        // Same column list and placeholder count as the replace variant. Only the conflict clause
        // differs: an existing row with the same key keeps all of its values, including
        // `is_favourite` and `date`.
        return "INSERT OR IGNORE INTO `podcasts`(`podcast_slug`,`is_favourite`,`links`,`keywords`,`indiceDispo`,`description`,`language`,`externalId`,`type`,`enabled`,`sid`,`urlLogoMedium`,`urlLogo`,`modificationDate`,`urlFacebook`,`urlLogoLarge`,`psName`,`audience`,`piCode`,`urlWeb`,`urlTwitter`,`baseline`,`publicationDate`,`creationDate`,`serviceLabel`,`meta`,`name`,`permalink`,`radioPermalink`,`urlLogoSmall`,`radioUrlLogo`,`radioName`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedPodcast value) {
        // This binder must stay index-for-index identical to the one in the replace adapter,
        // because both serve the same column list. A change made to one and not the other would
        // bind shifted values in that adapter only.
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
        // Same Boolean to 1, 0 or NULL mapping as in the replace adapter, bound to placeholder 2.
        final Integer _tmp;
        if (value.isFavourite() == null) {
          _tmp = null;
        } else {
          _tmp = value.isFavourite() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // Links are serialised through the same shared converter, so rows written by either
        // adapter read back the same way.
        final String _tmp_1 = __linkConverter.convertToStr(value.getLinks());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getKeywords() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKeywords());
        }
        if (value.getIndiceDispo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getIndiceDispo());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLanguage());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getExternalId());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        if (value.getEnabled() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getEnabled());
        }
        if (value.getSid() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSid());
        }
        if (value.getUrlLogoMedium() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUrlLogoMedium());
        }
        if (value.getUrlLogo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUrlLogo());
        }
        if (value.getModificationDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getModificationDate());
        }
        if (value.getUrlFacebook() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUrlFacebook());
        }
        if (value.getUrlLogoLarge() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUrlLogoLarge());
        }
        if (value.getPsName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPsName());
        }
        if (value.getAudience() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAudience());
        }
        if (value.getPiCode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPiCode());
        }
        if (value.getUrlWeb() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUrlWeb());
        }
        if (value.getUrlTwitter() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUrlTwitter());
        }
        if (value.getBaseline() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBaseline());
        }
        if (value.getPublicationDate() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPublicationDate());
        }
        if (value.getCreationDate() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCreationDate());
        }
        if (value.getServiceLabel() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getServiceLabel());
        }
        if (value.getMeta() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getMeta());
        }
        if (value.getName() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getName());
        }
        if (value.getPermalink() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getPermalink());
        }
        if (value.getRadioPermalink() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getRadioPermalink());
        }
        if (value.getUrlLogoSmall() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getUrlLogoSmall());
        }
        if (value.getRadioUrlLogo() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getRadioUrlLogo());
        }
        if (value.getRadioName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getRadioName());
        }
        // Index 33 again takes the value of `getCashedDate`. The column-list order fixes this; the
        // getter name does not.
        if (value.getCashedDate() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getCashedDate());
        }
      }
    };
    this.__preparedStmtOfDeletePodcast = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose `podcast_slug` equals the bound argument. If the slug is bound
        // as NULL, `= NULL` never matches in SQL, so nothing is removed.
        final String _query = "DELETE From podcasts WHERE podcast_slug = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSubscriptionStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the flag and the second is the slug. The methods that use this
        // statement must bind the arguments in that order.
        final String _query = "UPDATE podcasts SET is_favourite = ? WHERE podcast_slug = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePodcastCashedDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Overwrites only the `date` column of the matching row and leaves all other columns as
        // they are.
        final String _query = "UPDATE podcasts SET date= ? WHERE podcast_slug= ? ";
        return _query;
      }
    };
    this.__preparedStmtOfRemovePodcastFromHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes a literal 0 into `date` instead of deleting the row, so the podcast's other data,
        // including `is_favourite`, survives.
        final String _query = "UPDATE podcasts SET date=0 WHERE podcast_slug=? ";
        return _query;
      }
    };
  }

  /**
   * Deferred whole-row insert. Nothing touches the database until the `Completable` is subscribed,
   * and each subscription inserts again. A conflicting existing row is replaced in full, so any
   * column this entity leaves null, such as `is_favourite`, is stored as null too.
   */
  @Override
  public Completable insertPodcast(final CachedPodcast podcast) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The insert runs inside a transaction. `setTransactionSuccessful` is reached only if
        // `insert` returns normally, so an exception makes `endTransaction` roll back and the
        // `Completable` reports the error.
        __db.beginTransaction();
        try {
          // The adapter binds all 33 values from `podcast` using the `bind` method above and
          // executes the `INSERT OR REPLACE`.
          __insertionAdapterOfCachedPodcast.insert(podcast);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Runs on both success and failure, so the transaction is never left open on the shared
          // database.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateSubscriptionStatus(final String podcastSlug, final boolean isSubscribed) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired inside `call`, so each subscription binds fresh arguments. The
        // `finally` below must release it even when the update throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSubscriptionStatus.acquire();
        int _argIndex = 1;
        // `true` is bound as 1 and `false` as 0. This is the same encoding the insert adapters use
        // and the readers expect.
        _stmt.bindLong(_argIndex, isSubscribed ? 1 : 0);
        _argIndex = 2;
        // A null slug is bound as NULL. The `WHERE podcast_slug = ?` test is then never true, so
        // the update affects no rows.
        if (podcastSlug == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, podcastSlug);
        }
        // Binding happens before the transaction opens. Only the execution itself is inside the
        // transaction, and it is rolled back if it throws.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The statement is released after the transaction ends, whether or not the update
          // succeeded.
          __preparedStmtOfUpdateSubscriptionStatus.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updatePodcastCashedDate(final String podcastSlug, final long date) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePodcastCashedDate.acquire();
        int _argIndex = 1;
        // The date goes to placeholder 1 and the slug to placeholder 2, matching the order of the
        // `?` marks in the SQL.
        _stmt.bindLong(_argIndex, date);
        _argIndex = 2;
        if (podcastSlug == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, podcastSlug);
        }
        // Same pattern as the other updates: execute inside a transaction, mark it successful only
        // after a normal return, and end it in `finally`.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Releasing after `endTransaction` returns the shared statement for reuse even when the
          // update failed.
          __preparedStmtOfUpdatePodcastCashedDate.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable removePodcastFromHistory(final String podcastSlug) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemovePodcastFromHistory.acquire();
        int _argIndex = 1;
        // The SQL has only one placeholder, the slug, because the 0 is written directly into the
        // statement text.
        if (podcastSlug == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, podcastSlug);
        }
        // A failure inside the transaction rolls it back, and the error reaches the subscriber
        // through the `Completable`.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemovePodcastFromHistory.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<CachedPodcast>> getPodcast(final String podcastSlug) {
    final String _sql = "SELECT * FROM podcasts WHERE podcast_slug = ?";
    // The second argument is the number of placeholders to reserve, here one. The query object is
    // bound once, right now, and reused for every re-run of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (podcastSlug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, podcastSlug);
    }
    // The table-name array tells Room which table's invalidations trigger a re-query. Any write to
    // `podcasts`, including the updates above, makes this callable run again and emit a fresh
    // list.
    return RxRoom.createFlowable(__db, false, new String[]{"podcasts"}, new Callable<List<CachedPodcast>>() {
      @Override
      public List<CachedPodcast> call() throws Exception {
        // Each run opens a new cursor over the same bound query. The `finally` closes it so
        // repeated emissions do not leak cursors.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name because the query is `SELECT *`, so the code
          // never relies on the table's physical column order. A column missing from the table
          // makes the lookup throw, and the `Flowable` signals that error.
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_slug");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          final int _cursorIndexOfIndiceDispo = CursorUtil.getColumnIndexOrThrow(_cursor, "indiceDispo");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfUrlLogoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoMedium");
          final int _cursorIndexOfUrlLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogo");
          final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
          final int _cursorIndexOfUrlFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "urlFacebook");
          final int _cursorIndexOfUrlLogoLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoLarge");
          final int _cursorIndexOfPsName = CursorUtil.getColumnIndexOrThrow(_cursor, "psName");
          final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "audience");
          final int _cursorIndexOfPiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "piCode");
          final int _cursorIndexOfUrlWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "urlWeb");
          final int _cursorIndexOfUrlTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTwitter");
          final int _cursorIndexOfBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "baseline");
          final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfServiceLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceLabel");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfRadioPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "radioPermalink");
          final int _cursorIndexOfUrlLogoSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoSmall");
          final int _cursorIndexOfRadioUrlLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "radioUrlLogo");
          final int _cursorIndexOfRadioName = CursorUtil.getColumnIndexOrThrow(_cursor, "radioName");
          final int _cursorIndexOfCashedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          // The list is pre-sized to the row count. An empty cursor gives an empty list, not null.
          final List<CachedPodcast> _result = new ArrayList<CachedPodcast>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedPodcast _item;
            final String _tmpSlug;
            // `getString` returns null for a NULL text column, so nullable text fields need no
            // explicit `isNull` check. Integer fields do need one, because `getInt` cannot return
            // null.
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final Boolean _tmpIsFavourite;
            final Integer _tmp;
            // The NULL check comes first because `getInt` would turn NULL into 0, which would make
            // an unknown flag read as false.
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            // Any non-zero value reads as true: a stored 1 gives true, 0 gives false, and NULL
            // gives null.
            _tmpIsFavourite = _tmp == null ? null : _tmp != 0;
            final List<CachedLink> _tmpLinks;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLinks);
            // The stored string, or null, is handed to the converter that serialised it, which
            // rebuilds the link list.
            _tmpLinks = __linkConverter.convertToList(_tmp_1);
            final String _tmpKeywords;
            _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
            final Integer _tmpIndiceDispo;
            // Nullable integer columns keep NULL as a Java null instead of collapsing it to 0.
            if (_cursor.isNull(_cursorIndexOfIndiceDispo)) {
              _tmpIndiceDispo = null;
            } else {
              _tmpIndiceDispo = _cursor.getInt(_cursorIndexOfIndiceDispo);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final Integer _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Integer _tmpEnabled;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmpEnabled = null;
            } else {
              _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
            }
            final String _tmpSid;
            _tmpSid = _cursor.getString(_cursorIndexOfSid);
            final String _tmpUrlLogoMedium;
            _tmpUrlLogoMedium = _cursor.getString(_cursorIndexOfUrlLogoMedium);
            final String _tmpUrlLogo;
            _tmpUrlLogo = _cursor.getString(_cursorIndexOfUrlLogo);
            final String _tmpModificationDate;
            _tmpModificationDate = _cursor.getString(_cursorIndexOfModificationDate);
            final String _tmpUrlFacebook;
            _tmpUrlFacebook = _cursor.getString(_cursorIndexOfUrlFacebook);
            final String _tmpUrlLogoLarge;
            _tmpUrlLogoLarge = _cursor.getString(_cursorIndexOfUrlLogoLarge);
            final String _tmpPsName;
            _tmpPsName = _cursor.getString(_cursorIndexOfPsName);
            final Integer _tmpAudience;
            if (_cursor.isNull(_cursorIndexOfAudience)) {
              _tmpAudience = null;
            } else {
              _tmpAudience = _cursor.getInt(_cursorIndexOfAudience);
            }
            final String _tmpPiCode;
            _tmpPiCode = _cursor.getString(_cursorIndexOfPiCode);
            final String _tmpUrlWeb;
            _tmpUrlWeb = _cursor.getString(_cursorIndexOfUrlWeb);
            final String _tmpUrlTwitter;
            _tmpUrlTwitter = _cursor.getString(_cursorIndexOfUrlTwitter);
            final String _tmpBaseline;
            _tmpBaseline = _cursor.getString(_cursorIndexOfBaseline);
            final String _tmpPublicationDate;
            _tmpPublicationDate = _cursor.getString(_cursorIndexOfPublicationDate);
            final String _tmpCreationDate;
            _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
            final String _tmpServiceLabel;
            _tmpServiceLabel = _cursor.getString(_cursorIndexOfServiceLabel);
            final Integer _tmpMeta;
            if (_cursor.isNull(_cursorIndexOfMeta)) {
              _tmpMeta = null;
            } else {
              _tmpMeta = _cursor.getInt(_cursorIndexOfMeta);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPermalink;
            _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
            final String _tmpRadioPermalink;
            _tmpRadioPermalink = _cursor.getString(_cursorIndexOfRadioPermalink);
            final String _tmpUrlLogoSmall;
            _tmpUrlLogoSmall = _cursor.getString(_cursorIndexOfUrlLogoSmall);
            final String _tmpRadioUrlLogo;
            _tmpRadioUrlLogo = _cursor.getString(_cursorIndexOfRadioUrlLogo);
            final String _tmpRadioName;
            _tmpRadioName = _cursor.getString(_cursorIndexOfRadioName);
            final Long _tmpDate;
            // `date` is read with `getLong`, matching the long the update methods write. A value
            // of 0, such as one set by `removePodcastFromHistory`, reads back as 0 and not as
            // null.
            if (_cursor.isNull(_cursorIndexOfCashedDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfCashedDate);
            }
            // The argument order must match the constructor of `CachedPodcast`. The slug comes
            // first and the value read from the `date` column comes last, mirroring the bind
            // indices used by the insert adapters.
            _item = new CachedPodcast(_tmpSlug,_tmpIsFavourite,_tmpLinks,_tmpKeywords,_tmpIndiceDispo,_tmpDescription,_tmpLanguage,_tmpExternalId,_tmpType,_tmpEnabled,_tmpSid,_tmpUrlLogoMedium,_tmpUrlLogo,_tmpModificationDate,_tmpUrlFacebook,_tmpUrlLogoLarge,_tmpPsName,_tmpAudience,_tmpPiCode,_tmpUrlWeb,_tmpUrlTwitter,_tmpBaseline,_tmpPublicationDate,_tmpCreationDate,_tmpServiceLabel,_tmpMeta,_tmpName,_tmpPermalink,_tmpRadioPermalink,_tmpUrlLogoSmall,_tmpRadioUrlLogo,_tmpRadioName,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor on every run, even after a mapping error, frees it before the next
          // invalidation triggers another run.
          _cursor.close();
        }
      }

      // The query object cannot be released after each run because later invalidations reuse it.
      // It goes back to Room's pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Integer> getSubscriptionStatus(final String podcastSlug) {
    // Only one column is selected, so the result is read at cursor position 0 without a name
    // lookup.
    final String _sql = "SELECT is_favourite FROM podcasts WHERE podcast_slug = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (podcastSlug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, podcastSlug);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"podcasts"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // Only the first row is read. With no matching row, or with a NULL flag, the result is
          // null; otherwise it is the stored integer, for example 1 after a subscribe.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // The value is passed through unchanged. A caller comparing it to 1 matches exactly
              // what `updateSubscriptionStatus(slug, true)` writes.
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release as in `getPodcast`: the bound query stays alive for as long as this
      // callable can still be re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<CachedPodcast>> getAllPodcastSubscriptions() {
    // The filter is an exact match on 1. Rows with 0 or NULL are excluded. The writers in this
    // class store true only as 1, so every podcast saved as subscribed here matches.
    final String _sql = "SELECT * FROM podcasts WHERE is_favourite = 1";
    // Zero placeholders are reserved because the filter value is written directly into the SQL, so
    // nothing is bound before the `Flowable` is created.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"podcasts"}, new Callable<List<CachedPodcast>>() {
      @Override
      public List<CachedPodcast> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are resolved by name exactly as in `getPodcast`. If a column is added to the
          // table, every reader needs a matching lookup and constructor argument.
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_slug");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          final int _cursorIndexOfIndiceDispo = CursorUtil.getColumnIndexOrThrow(_cursor, "indiceDispo");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfUrlLogoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoMedium");
          final int _cursorIndexOfUrlLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogo");
          final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
          final int _cursorIndexOfUrlFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "urlFacebook");
          final int _cursorIndexOfUrlLogoLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoLarge");
          final int _cursorIndexOfPsName = CursorUtil.getColumnIndexOrThrow(_cursor, "psName");
          final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "audience");
          final int _cursorIndexOfPiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "piCode");
          final int _cursorIndexOfUrlWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "urlWeb");
          final int _cursorIndexOfUrlTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTwitter");
          final int _cursorIndexOfBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "baseline");
          final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfServiceLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceLabel");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfRadioPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "radioPermalink");
          final int _cursorIndexOfUrlLogoSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoSmall");
          final int _cursorIndexOfRadioUrlLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "radioUrlLogo");
          final int _cursorIndexOfRadioName = CursorUtil.getColumnIndexOrThrow(_cursor, "radioName");
          final int _cursorIndexOfCashedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          // An empty subscription set produces an empty list rather than null.
          final List<CachedPodcast> _result = new ArrayList<CachedPodcast>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedPodcast _item;
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            final Boolean _tmpIsFavourite;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            // Rows reaching this point all have `is_favourite` equal to 1, so this maps to true.
            // The general mapping is kept so all readers convert the column the same way.
            _tmpIsFavourite = _tmp == null ? null : _tmp != 0;
            final List<CachedLink> _tmpLinks;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfLinks);
            // Links are rebuilt through the shared converter, as in every other reader.
            _tmpLinks = __linkConverter.convertToList(_tmp_1);
            final String _tmpKeywords;
            _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
            final Integer _tmpIndiceDispo;
            if (_cursor.isNull(_cursorIndexOfIndiceDispo)) {
              _tmpIndiceDispo = null;
            } else {
              _tmpIndiceDispo = _cursor.getInt(_cursorIndexOfIndiceDispo);
            }
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final Integer _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
            }
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final Integer _tmpEnabled;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmpEnabled = null;
            } else {
              _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
            }
            final String _tmpSid;
            _tmpSid = _cursor.getString(_cursorIndexOfSid);
            final String _tmpUrlLogoMedium;
            _tmpUrlLogoMedium = _cursor.getString(_cursorIndexOfUrlLogoMedium);
            final String _tmpUrlLogo;
            _tmpUrlLogo = _cursor.getString(_cursorIndexOfUrlLogo);
            final String _tmpModificationDate;
            _tmpModificationDate = _cursor.getString(_cursorIndexOfModificationDate);
            final String _tmpUrlFacebook;
            _tmpUrlFacebook = _cursor.getString(_cursorIndexOfUrlFacebook);
            final String _tmpUrlLogoLarge;
            _tmpUrlLogoLarge = _cursor.getString(_cursorIndexOfUrlLogoLarge);
            final String _tmpPsName;
            _tmpPsName = _cursor.getString(_cursorIndexOfPsName);
            final Integer _tmpAudience;
            if (_cursor.isNull(_cursorIndexOfAudience)) {
              _tmpAudience = null;
            } else {
              _tmpAudience = _cursor.getInt(_cursorIndexOfAudience);
            }
            final String _tmpPiCode;
            _tmpPiCode = _cursor.getString(_cursorIndexOfPiCode);
            final String _tmpUrlWeb;
            _tmpUrlWeb = _cursor.getString(_cursorIndexOfUrlWeb);
            final String _tmpUrlTwitter;
            _tmpUrlTwitter = _cursor.getString(_cursorIndexOfUrlTwitter);
            final String _tmpBaseline;
            _tmpBaseline = _cursor.getString(_cursorIndexOfBaseline);
            final String _tmpPublicationDate;
            _tmpPublicationDate = _cursor.getString(_cursorIndexOfPublicationDate);
            final String _tmpCreationDate;
            _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
            final String _tmpServiceLabel;
            _tmpServiceLabel = _cursor.getString(_cursorIndexOfServiceLabel);
            final Integer _tmpMeta;
            if (_cursor.isNull(_cursorIndexOfMeta)) {
              _tmpMeta = null;
            } else {
              _tmpMeta = _cursor.getInt(_cursorIndexOfMeta);
            }
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPermalink;
            _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
            final String _tmpRadioPermalink;
            _tmpRadioPermalink = _cursor.getString(_cursorIndexOfRadioPermalink);
            final String _tmpUrlLogoSmall;
            _tmpUrlLogoSmall = _cursor.getString(_cursorIndexOfUrlLogoSmall);
            final String _tmpRadioUrlLogo;
            _tmpRadioUrlLogo = _cursor.getString(_cursorIndexOfRadioUrlLogo);
            final String _tmpRadioName;
            _tmpRadioName = _cursor.getString(_cursorIndexOfRadioName);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfCashedDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfCashedDate);
            }
            // Same 33-argument construction as in `getPodcast`. The three readers must change
            // together if the entity's constructor changes.
            _item = new CachedPodcast(_tmpSlug,_tmpIsFavourite,_tmpLinks,_tmpKeywords,_tmpIndiceDispo,_tmpDescription,_tmpLanguage,_tmpExternalId,_tmpType,_tmpEnabled,_tmpSid,_tmpUrlLogoMedium,_tmpUrlLogo,_tmpModificationDate,_tmpUrlFacebook,_tmpUrlLogoLarge,_tmpPsName,_tmpAudience,_tmpPiCode,_tmpUrlWeb,_tmpUrlTwitter,_tmpBaseline,_tmpPublicationDate,_tmpCreationDate,_tmpServiceLabel,_tmpMeta,_tmpName,_tmpPermalink,_tmpRadioPermalink,_tmpUrlLogoSmall,_tmpRadioUrlLogo,_tmpRadioName,_tmpDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on each run; the query object itself is released later, in
          // `finalize`.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<CachedPodcast> getAllPodcasts() {
    // No filter and no arguments, so every stored row comes back, including rows whose `date` is
    // 0.
    final String _sql = "SELECT * FROM podcasts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard against running this blocking query while a suspending transaction is in
    // progress on the same database.
    __db.assertNotSuspendingTransaction();
    // Runs once, immediately, instead of inside a callable that can be re-run, so this method owns
    // both the cursor and the query object.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name, so the missing-column behaviour is the same as in the other
      // readers, but here the exception reaches the caller directly.
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "podcast_slug");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "links");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfIndiceDispo = CursorUtil.getColumnIndexOrThrow(_cursor, "indiceDispo");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfUrlLogoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoMedium");
      final int _cursorIndexOfUrlLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogo");
      final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
      final int _cursorIndexOfUrlFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "urlFacebook");
      final int _cursorIndexOfUrlLogoLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoLarge");
      final int _cursorIndexOfPsName = CursorUtil.getColumnIndexOrThrow(_cursor, "psName");
      final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "audience");
      final int _cursorIndexOfPiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "piCode");
      final int _cursorIndexOfUrlWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "urlWeb");
      final int _cursorIndexOfUrlTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTwitter");
      final int _cursorIndexOfBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "baseline");
      final int _cursorIndexOfPublicationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publicationDate");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfServiceLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceLabel");
      final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
      final int _cursorIndexOfRadioPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "radioPermalink");
      final int _cursorIndexOfUrlLogoSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoSmall");
      final int _cursorIndexOfRadioUrlLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "radioUrlLogo");
      final int _cursorIndexOfRadioName = CursorUtil.getColumnIndexOrThrow(_cursor, "radioName");
      final int _cursorIndexOfCashedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // The list is sized from the cursor count. An empty table gives an empty list.
      final List<CachedPodcast> _result = new ArrayList<CachedPodcast>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CachedPodcast _item;
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final Boolean _tmpIsFavourite;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
        }
        // Converts the stored flag with the same NULL, 0 and non-zero rules as the `Flowable`
        // readers.
        _tmpIsFavourite = _tmp == null ? null : _tmp != 0;
        final List<CachedLink> _tmpLinks;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfLinks);
        _tmpLinks = __linkConverter.convertToList(_tmp_1);
        final String _tmpKeywords;
        _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
        final Integer _tmpIndiceDispo;
        if (_cursor.isNull(_cursorIndexOfIndiceDispo)) {
          _tmpIndiceDispo = null;
        } else {
          _tmpIndiceDispo = _cursor.getInt(_cursorIndexOfIndiceDispo);
        }
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpLanguage;
        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        final Integer _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
        }
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final Integer _tmpEnabled;
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmpEnabled = null;
        } else {
          _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
        }
        final String _tmpSid;
        _tmpSid = _cursor.getString(_cursorIndexOfSid);
        final String _tmpUrlLogoMedium;
        _tmpUrlLogoMedium = _cursor.getString(_cursorIndexOfUrlLogoMedium);
        final String _tmpUrlLogo;
        _tmpUrlLogo = _cursor.getString(_cursorIndexOfUrlLogo);
        final String _tmpModificationDate;
        _tmpModificationDate = _cursor.getString(_cursorIndexOfModificationDate);
        final String _tmpUrlFacebook;
        _tmpUrlFacebook = _cursor.getString(_cursorIndexOfUrlFacebook);
        final String _tmpUrlLogoLarge;
        _tmpUrlLogoLarge = _cursor.getString(_cursorIndexOfUrlLogoLarge);
        final String _tmpPsName;
        _tmpPsName = _cursor.getString(_cursorIndexOfPsName);
        final Integer _tmpAudience;
        if (_cursor.isNull(_cursorIndexOfAudience)) {
          _tmpAudience = null;
        } else {
          _tmpAudience = _cursor.getInt(_cursorIndexOfAudience);
        }
        final String _tmpPiCode;
        _tmpPiCode = _cursor.getString(_cursorIndexOfPiCode);
        final String _tmpUrlWeb;
        _tmpUrlWeb = _cursor.getString(_cursorIndexOfUrlWeb);
        final String _tmpUrlTwitter;
        _tmpUrlTwitter = _cursor.getString(_cursorIndexOfUrlTwitter);
        final String _tmpBaseline;
        _tmpBaseline = _cursor.getString(_cursorIndexOfBaseline);
        final String _tmpPublicationDate;
        _tmpPublicationDate = _cursor.getString(_cursorIndexOfPublicationDate);
        final String _tmpCreationDate;
        _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        final String _tmpServiceLabel;
        _tmpServiceLabel = _cursor.getString(_cursorIndexOfServiceLabel);
        final Integer _tmpMeta;
        if (_cursor.isNull(_cursorIndexOfMeta)) {
          _tmpMeta = null;
        } else {
          _tmpMeta = _cursor.getInt(_cursorIndexOfMeta);
        }
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPermalink;
        _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
        final String _tmpRadioPermalink;
        _tmpRadioPermalink = _cursor.getString(_cursorIndexOfRadioPermalink);
        final String _tmpUrlLogoSmall;
        _tmpUrlLogoSmall = _cursor.getString(_cursorIndexOfUrlLogoSmall);
        final String _tmpRadioUrlLogo;
        _tmpRadioUrlLogo = _cursor.getString(_cursorIndexOfRadioUrlLogo);
        final String _tmpRadioName;
        _tmpRadioName = _cursor.getString(_cursorIndexOfRadioName);
        final Long _tmpDate;
        if (_cursor.isNull(_cursorIndexOfCashedDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfCashedDate);
        }
        // Builds each entity with the same argument order as the other two readers, ending with
        // the value from the `date` column.
        _item = new CachedPodcast(_tmpSlug,_tmpIsFavourite,_tmpLinks,_tmpKeywords,_tmpIndiceDispo,_tmpDescription,_tmpLanguage,_tmpExternalId,_tmpType,_tmpEnabled,_tmpSid,_tmpUrlLogoMedium,_tmpUrlLogo,_tmpModificationDate,_tmpUrlFacebook,_tmpUrlLogoLarge,_tmpPsName,_tmpAudience,_tmpPiCode,_tmpUrlWeb,_tmpUrlTwitter,_tmpBaseline,_tmpPublicationDate,_tmpCreationDate,_tmpServiceLabel,_tmpMeta,_tmpName,_tmpPermalink,_tmpRadioPermalink,_tmpUrlLogoSmall,_tmpRadioUrlLogo,_tmpRadioName,_tmpDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Unlike the `Flowable` readers, this method closes the cursor and releases the query object
      // immediately in `finally`, because the query will not run again.
      _cursor.close();
      _statement.release();
    }
  }
}
