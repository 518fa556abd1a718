/*
 * Stores and reads radio stations in the `radios` table through Room, mapping each CachedRadio to
 * 29 columns and back. Whole-entity writes go through three adapters: insert-or-replace, delete by
 * slug, and full-row update by slug. Three prepared single-column updates change the favourite
 * flag or the `date` column. Reads either run once on the calling thread and return a list, or
 * return a Flowable that re-runs its query whenever Room reports that `radios` changed. All reads
 * share one null-aware row mapping, so SQL column lists, bind positions and the CachedRadio
 * constructor order must stay in step.
 */
package horizon.radio.orange.com.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import horizon.radio.orange.com.cache.models.radio.CachedRadio;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CachedRadioDao on top of one RoomDatabase. The constructor builds every reusable
 * statement object once, and the methods below share them, so one instance serves the whole DAO
 * for that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CachedRadioDao_Impl implements CachedRadioDao {
  // Database every statement compiles against and every transaction in this class begins and ends
  // on; the adapters and shared statements below are all built from this same instance.
  private final RoomDatabase __db;

  // Builds the INSERT OR REPLACE statement and fills its 29 placeholders from a CachedRadio;
  // insertUpdateRadio uses it.
  private final EntityInsertionAdapter<CachedRadio> __insertionAdapterOfCachedRadio;

  // Builds and fills the delete-by-slug statement used by removeRadios; only the slug of each
  // entity is read.
  private final EntityDeletionOrUpdateAdapter<CachedRadio> __deletionAdapterOfCachedRadio;

  // Full-row update that rewrites all 29 columns of the row whose slug matches the entity's slug;
  // used by update.
  private final EntityDeletionOrUpdateAdapter<CachedRadio> __updateAdapterOfCachedRadio;

  // Reusable statement that writes is_favourite for one slug; setRadioUnFavorite acquires and
  // releases it per call.
  private final SharedSQLiteStatement __preparedStmtOfSetRadioUnFavorite;

  // Reusable statement that resets `date` to 0 for one slug, run by the Completable from
  // removeRadioFromHistory.
  private final SharedSQLiteStatement __preparedStmtOfRemoveRadioFromHistory;

  // Reusable statement that writes a caller-supplied `date` for one slug; placeholder 1 is the
  // date and placeholder 2 the slug.
  private final SharedSQLiteStatement __preparedStmtOfUpdateHistory;

  // Creates all adapters and shared statements against the given database. Each object is built
  // here, but its SQL is compiled only when it is first used, so building this DAO does no
  // database work.
  public CachedRadioDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedRadio = new EntityInsertionAdapter<CachedRadio>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the column list left to right, so bind index 1 is slug and 29 is
        // date. When a new row collides with an existing row on a unique key, SQLite deletes the
        // old row and inserts this one, so a second insert with the same key overwrites every
        // column instead of failing.
        return "INSERT OR REPLACE INTO `radios`(`slug`,`audience`,`baseline`,`creationDate`,`description`,`enabled`,`externalId`,`history`,`keywords`,`language`,`meta`,`modificationDate`,`name`,`permalink`,`piCode`,`psName`,`serviceLabel`,`sid`,`type`,`urlFacebook`,`urlLogo`,`urlLogoLarge`,`urlLogoMedium`,`urlLogoSmall`,`urlTwitter`,`urlWeb`,`is_favourite`,`fav_order`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the insert statement. Each nullable getter becomes SQL NULL when it
      // returns null, so an unset field is stored as NULL rather than as an empty string or 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, CachedRadio value) {
        // Index 1 is slug, the value the delete and update statements later use to find this row
        // again.
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
        if (value.getAudience() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAudience());
        }
        if (value.getBaseline() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBaseline());
        }
        if (value.getCreationDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreationDate());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        // enabled is a boxed integer, so it is written with bindLong after the null check; a value
        // of 5, for example, is stored as the integer 5, not as text.
        if (value.getEnabled() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getEnabled());
        }
        // externalId is also a nullable integer and is stored the same way, as NULL or as its
        // integer value.
        if (value.getExternalId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getExternalId());
        }
        if (value.getHistory() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHistory());
        }
        if (value.getKeywords() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getKeywords());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLanguage());
        }
        // meta is stored as an integer column; a null meta becomes NULL instead of 0, so readers
        // can tell "absent" from zero.
        if (value.getMeta() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMeta());
        }
        if (value.getModificationDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModificationDate());
        }
        if (value.getName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getName());
        }
        if (value.getPermalink() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPermalink());
        }
        if (value.getPiCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPiCode());
        }
        if (value.getPsName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPsName());
        }
        if (value.getServiceLabel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getServiceLabel());
        }
        if (value.getSid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSid());
        }
        if (value.getType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getType());
        }
        if (value.getUrlFacebook() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUrlFacebook());
        }
        if (value.getUrlLogo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUrlLogo());
        }
        if (value.getUrlLogoLarge() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUrlLogoLarge());
        }
        if (value.getUrlLogoMedium() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUrlLogoMedium());
        }
        if (value.getUrlLogoSmall() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUrlLogoSmall());
        }
        if (value.getUrlTwitter() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUrlTwitter());
        }
        if (value.getUrlWeb() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUrlWeb());
        }
        // SQLite has no boolean type, so the nullable flag is mapped to three states: TRUE becomes
        // 1, FALSE becomes 0, and null stays null and is bound as NULL.
        final Integer _tmp;
        _tmp = value.isFavourite() == null ? null : (value.isFavourite() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp);
        }
        // fav_order comes from a primitive int getter, so it is bound directly with no null check;
        // an unset order is stored as whatever int the entity holds, such as 0.
        stmt.bindLong(28, value.getFavouriteOrder());
        // The `date` column is filled from getCashedDate as a long, or NULL when that getter
        // returns null.
        if (value.getCashedDate() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getCashedDate());
        }
      }
    };
    // Deletes one row per entity, matched on slug alone; no other field of the entity affects
    // which row is removed.
    this.__deletionAdapterOfCachedRadio = new EntityDeletionOrUpdateAdapter<CachedRadio>(__db) {
      @Override
      public String createQuery() {
        // A slug that matches no row deletes nothing and raises no error.
        return "DELETE FROM `radios` WHERE `slug` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedRadio value) {
        // Binding NULL here makes `slug = NULL`, which SQL never evaluates as true, so an entity
        // without a slug deletes no row.
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
      }
    };
    // Rewrites an existing row in place; unlike the insert adapter it never creates a row, so
    // updating an entity whose slug is absent changes nothing.
    this.__updateAdapterOfCachedRadio = new EntityDeletionOrUpdateAdapter<CachedRadio>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation cancels this one statement and surfaces as an
        // exception, which escapes update before setTransactionSuccessful and so rolls back its
        // transaction. The trailing WHERE placeholder is index 30, after the 29 SET values.
        return "UPDATE OR ABORT `radios` SET `slug` = ?,`audience` = ?,`baseline` = ?,`creationDate` = ?,`description` = ?,`enabled` = ?,`externalId` = ?,`history` = ?,`keywords` = ?,`language` = ?,`meta` = ?,`modificationDate` = ?,`name` = ?,`permalink` = ?,`piCode` = ?,`psName` = ?,`serviceLabel` = ?,`sid` = ?,`type` = ?,`urlFacebook` = ?,`urlLogo` = ?,`urlLogoLarge` = ?,`urlLogoMedium` = ?,`urlLogoSmall` = ?,`urlTwitter` = ?,`urlWeb` = ?,`is_favourite` = ?,`fav_order` = ?,`date` = ? WHERE `slug` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedRadio value) {
        // Indexes 1 through 29 use the same order and null handling as the insert binder, so the
        // two binders must be edited together when a column changes.
        if (value.getSlug() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSlug());
        }
        if (value.getAudience() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAudience());
        }
        if (value.getBaseline() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBaseline());
        }
        if (value.getCreationDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreationDate());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getEnabled() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getEnabled());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getExternalId());
        }
        if (value.getHistory() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHistory());
        }
        if (value.getKeywords() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getKeywords());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLanguage());
        }
        if (value.getMeta() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getMeta());
        }
        if (value.getModificationDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getModificationDate());
        }
        if (value.getName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getName());
        }
        if (value.getPermalink() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPermalink());
        }
        if (value.getPiCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPiCode());
        }
        if (value.getPsName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPsName());
        }
        if (value.getServiceLabel() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getServiceLabel());
        }
        if (value.getSid() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSid());
        }
        if (value.getType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getType());
        }
        if (value.getUrlFacebook() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUrlFacebook());
        }
        if (value.getUrlLogo() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUrlLogo());
        }
        if (value.getUrlLogoLarge() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getUrlLogoLarge());
        }
        if (value.getUrlLogoMedium() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUrlLogoMedium());
        }
        if (value.getUrlLogoSmall() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUrlLogoSmall());
        }
        if (value.getUrlTwitter() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getUrlTwitter());
        }
        if (value.getUrlWeb() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUrlWeb());
        }
        // Same three-state flag mapping as on insert: TRUE to 1, FALSE to 0, null to NULL.
        final Integer _tmp;
        _tmp = value.isFavourite() == null ? null : (value.isFavourite() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp);
        }
        // Primitive fav_order again needs no null branch.
        stmt.bindLong(28, value.getFavouriteOrder());
        if (value.getCashedDate() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getCashedDate());
        }
        // Index 30 is the WHERE key. Because it also reads getSlug, the row is found by the
        // entity's current slug, and SET slug writes that same value back.
        if (value.getSlug() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSlug());
        }
      }
    };
    // Despite its name, the statement writes whatever flag value the caller passes, so it can mark
    // a radio as favourite as well as unmark it.
    this.__preparedStmtOfSetRadioUnFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE radios SET is_favourite=? WHERE slug=? ";
        return _query;
      }
    };
    // Clears the history marker by setting `date` to 0, not NULL, and leaves the row and every
    // other column untouched.
    this.__preparedStmtOfRemoveRadioFromHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE radios SET date=0 WHERE slug=? ";
        return _query;
      }
    };
    // Parameter order is date first, slug second, the reverse of the order in the
    // setRadioUnFavorite statement.
    this.__preparedStmtOfUpdateHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE radios SET date=? WHERE slug=?";
        return _query;
      }
    };
  }

  // Writes one radio through the insert-or-replace adapter, so it both adds new radios and
  // overwrites stored ones that collide on a unique key.
  @Override
  public void insertUpdateRadio(final CachedRadio radio) {
    // Room check that throws if this blocking call runs inside a suspending transaction, where a
    // blocking transaction on this thread is not allowed.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the insert makes the write atomic; if bind or insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCachedRadio.insert(radio);
      // Marks the work for commit; without this line endTransaction would roll the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction is always closed and the database is
      // not left locked by this thread.
      __db.endTransaction();
    }
  }

  // Deletes every radio in the list by slug inside one transaction, so either all the deletes
  // commit or, if one throws, none do.
  @Override
  public void removeRadios(final List<CachedRadio> cachedRadioList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple reuses one compiled statement and rebinds it for each entity; an empty list
      // runs no delete and just commits the empty transaction.
      __deletionAdapterOfCachedRadio.handleMultiple(cachedRadioList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has the same slug with every field of the given entity.
  @Override
  public void update(final CachedRadio cachedRadio) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE once; the count of changed rows it returns is dropped, so a missing
      // row is silent.
      __updateAdapterOfCachedRadio.handle(cachedRadio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets is_favourite to the given boolean for the radio with this slug; rows with other slugs are
  // not touched.
  @Override
  public void setRadioUnFavorite(final boolean isFavourite, final String slug) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a new one if another thread holds it, so concurrent
    // callers do not overwrite each other's bound values.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetRadioUnFavorite.acquire();
    int _argIndex = 1;
    // true is stored as 1 and false as 0 at placeholder 1, matching how the insert binder encodes
    // the flag.
    final int _tmp = isFavourite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null slug binds NULL, and since `slug = NULL` is never true the update then changes no
    // rows.
    if (slug == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, slug);
    }
    // Parameters are bound before the transaction opens; only the execution itself runs inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, but the count is not used; zero
      // matches is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and inside finally, so the statement is handed back for
      // reuse even when execution throws.
      __preparedStmtOfSetRadioUnFavorite.release(_stmt);
    }
  }

  // Returns a deferred action that zeroes the `date` of the radio with this slug. Nothing touches
  // the database until the Completable is subscribed, and each subscription runs the update again
  // on the subscribing thread.
  @Override
  public Completable removeRadioFromHistory(final String slug) {
    // fromCallable turns a thrown exception into onError and a normal return into onComplete, so
    // callers see database failures through the Rx error path rather than as a thrown exception.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired inside call, not when removeRadioFromHistory is invoked, so a
        // Completable that is never subscribed never holds a statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveRadioFromHistory.acquire();
        int _argIndex = 1;
        if (slug == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, slug);
        }
        __db.beginTransaction();
        try {
          // Sets `date` to 0 for matching rows; a slug with no row, or a null slug, changes
          // nothing and still completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          // Completable ignores the value returned by a Callable<Void>, so null only signals
          // success; the finally block still runs after this return.
          return null;
        } finally {
          __db.endTransaction();
          // Returned to the shared pool after every run, so repeated subscriptions reuse the same
          // compiled statement.
          __preparedStmtOfRemoveRadioFromHistory.release(_stmt);
        }
      }
    });
  }

  // Runs CachedRadioDao.DefaultImpls.updateHistoryFromFav with this DAO as the receiver inside one
  // transaction. Any writes that call makes through this DAO on the same thread join this
  // transaction and commit or roll back together.
  @Override
  public void updateHistoryFromFav(final CachedRadio cachedRadio) {
    __db.beginTransaction();
    try {
      // Passes this DAO instance so the delegated code uses these same adapters and statements; if
      // it throws, setTransactionSuccessful is skipped and its writes roll back.
      CachedRadioDao.DefaultImpls.updateHistoryFromFav(CachedRadioDao_Impl.this, cachedRadio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Streams the radios whose is_favourite matches the argument, in fav_order order. The Flowable
  // emits a fresh full list each time the `radios` table changes, not only the rows that changed.
  @Override
  public Flowable<List<CachedRadio>> getAllFavoriteRadios(final boolean isFavourite) {
    // Rows with is_favourite NULL match neither true nor false, so they never appear in either
    // list. ASC puts the lowest fav_order first; order among equal fav_order values is left to
    // SQLite.
    final String _sql = "SELECT * FROM  radios WHERE is_favourite=? ORDER BY fav_order ASC";
    // The query object is taken from Room's pool with room for one argument and is kept for the
    // life of the Flowable, because every re-run reuses its binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Encoded as 1 or 0 to match the values the binders store; stored values other than 0 and 1
    // match neither argument.
    final int _tmp = isFavourite ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Observes the `radios` table: Room runs the Callable on subscription and again after each
    // invalidation of that table, emitting each result. The false flag means the query is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"radios"}, new Callable<List<CachedRadio>>() {
      @Override
      public List<CachedRadio> call() throws Exception {
        // Each run opens a new cursor over the same bound query, so a re-run sees the table's
        // current contents.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name, not position, so the mapping does not depend on the
          // column order returned by SELECT *. A missing column throws before any row is read,
          // which fails this emission.
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "audience");
          final int _cursorIndexOfBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "baseline");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "piCode");
          final int _cursorIndexOfPsName = CursorUtil.getColumnIndexOrThrow(_cursor, "psName");
          final int _cursorIndexOfServiceLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceLabel");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrlFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "urlFacebook");
          final int _cursorIndexOfUrlLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogo");
          final int _cursorIndexOfUrlLogoLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoLarge");
          final int _cursorIndexOfUrlLogoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoMedium");
          final int _cursorIndexOfUrlLogoSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoSmall");
          final int _cursorIndexOfUrlTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTwitter");
          final int _cursorIndexOfUrlWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "urlWeb");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfFavouriteOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_order");
          final int _cursorIndexOfCashedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          // Sized from the cursor's row count to avoid growth; an empty result gives an empty
          // list, not null.
          final List<CachedRadio> _result = new ArrayList<CachedRadio>(_cursor.getCount());
          // moveToNext starts before the first row, so each row, including the first, is visited
          // exactly once.
          while(_cursor.moveToNext()) {
            final CachedRadio _item;
            final String _tmpSlug;
            // Every nullable column is checked with isNull first, so NULL becomes a Java null
            // instead of the type default that a direct getter would return.
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final String _tmpAudience;
            if (_cursor.isNull(_cursorIndexOfAudience)) {
              _tmpAudience = null;
            } else {
              _tmpAudience = _cursor.getString(_cursorIndexOfAudience);
            }
            final String _tmpBaseline;
            if (_cursor.isNull(_cursorIndexOfBaseline)) {
              _tmpBaseline = null;
            } else {
              _tmpBaseline = _cursor.getString(_cursorIndexOfBaseline);
            }
            final String _tmpCreationDate;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmpCreationDate = null;
            } else {
              _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            // enabled is read as a boxed Integer, so a NULL column stays null instead of becoming
            // 0.
            final Integer _tmpEnabled;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmpEnabled = null;
            } else {
              _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
            }
            final Integer _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
            }
            final String _tmpHistory;
            if (_cursor.isNull(_cursorIndexOfHistory)) {
              _tmpHistory = null;
            } else {
              _tmpHistory = _cursor.getString(_cursorIndexOfHistory);
            }
            final String _tmpKeywords;
            if (_cursor.isNull(_cursorIndexOfKeywords)) {
              _tmpKeywords = null;
            } else {
              _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final Integer _tmpMeta;
            if (_cursor.isNull(_cursorIndexOfMeta)) {
              _tmpMeta = null;
            } else {
              _tmpMeta = _cursor.getInt(_cursorIndexOfMeta);
            }
            final String _tmpModificationDate;
            if (_cursor.isNull(_cursorIndexOfModificationDate)) {
              _tmpModificationDate = null;
            } else {
              _tmpModificationDate = _cursor.getString(_cursorIndexOfModificationDate);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPermalink;
            if (_cursor.isNull(_cursorIndexOfPermalink)) {
              _tmpPermalink = null;
            } else {
              _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
            }
            final String _tmpPiCode;
            if (_cursor.isNull(_cursorIndexOfPiCode)) {
              _tmpPiCode = null;
            } else {
              _tmpPiCode = _cursor.getString(_cursorIndexOfPiCode);
            }
            final String _tmpPsName;
            if (_cursor.isNull(_cursorIndexOfPsName)) {
              _tmpPsName = null;
            } else {
              _tmpPsName = _cursor.getString(_cursorIndexOfPsName);
            }
            final String _tmpServiceLabel;
            if (_cursor.isNull(_cursorIndexOfServiceLabel)) {
              _tmpServiceLabel = null;
            } else {
              _tmpServiceLabel = _cursor.getString(_cursorIndexOfServiceLabel);
            }
            final String _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getString(_cursorIndexOfSid);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpUrlFacebook;
            if (_cursor.isNull(_cursorIndexOfUrlFacebook)) {
              _tmpUrlFacebook = null;
            } else {
              _tmpUrlFacebook = _cursor.getString(_cursorIndexOfUrlFacebook);
            }
            final String _tmpUrlLogo;
            if (_cursor.isNull(_cursorIndexOfUrlLogo)) {
              _tmpUrlLogo = null;
            } else {
              _tmpUrlLogo = _cursor.getString(_cursorIndexOfUrlLogo);
            }
            final String _tmpUrlLogoLarge;
            if (_cursor.isNull(_cursorIndexOfUrlLogoLarge)) {
              _tmpUrlLogoLarge = null;
            } else {
              _tmpUrlLogoLarge = _cursor.getString(_cursorIndexOfUrlLogoLarge);
            }
            final String _tmpUrlLogoMedium;
            if (_cursor.isNull(_cursorIndexOfUrlLogoMedium)) {
              _tmpUrlLogoMedium = null;
            } else {
              _tmpUrlLogoMedium = _cursor.getString(_cursorIndexOfUrlLogoMedium);
            }
            final String _tmpUrlLogoSmall;
            if (_cursor.isNull(_cursorIndexOfUrlLogoSmall)) {
              _tmpUrlLogoSmall = null;
            } else {
              _tmpUrlLogoSmall = _cursor.getString(_cursorIndexOfUrlLogoSmall);
            }
            final String _tmpUrlTwitter;
            if (_cursor.isNull(_cursorIndexOfUrlTwitter)) {
              _tmpUrlTwitter = null;
            } else {
              _tmpUrlTwitter = _cursor.getString(_cursorIndexOfUrlTwitter);
            }
            final String _tmpUrlWeb;
            if (_cursor.isNull(_cursorIndexOfUrlWeb)) {
              _tmpUrlWeb = null;
            } else {
              _tmpUrlWeb = _cursor.getString(_cursorIndexOfUrlWeb);
            }
            // is_favourite is read in two steps: first as a nullable Integer, then turned into a
            // nullable Boolean.
            final Boolean _tmpIsFavourite;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            // Any non-zero stored value reads as true: 1 gives true, 0 gives false, and NULL stays
            // null, which is the reverse of the binders' mapping.
            _tmpIsFavourite = _tmp_1 == null ? null : _tmp_1 != 0;
            final int _tmpFavouriteOrder;
            // Read with getInt and no isNull check, so the field is treated as always present; the
            // entity's fav_order is a primitive int and cannot hold null.
            _tmpFavouriteOrder = _cursor.getInt(_cursorIndexOfFavouriteOrder);
            final Long _tmpCashedDate;
            if (_cursor.isNull(_cursorIndexOfCashedDate)) {
              _tmpCashedDate = null;
            } else {
              // The `date` column fills the entity's cashed date as a nullable Long.
              _tmpCashedDate = _cursor.getLong(_cursorIndexOfCashedDate);
            }
            // The arguments follow the same 29-column order as the insert list; a reordered
            // constructor would silently put values into the wrong fields, since most of them are
            // Strings.
            _item = new CachedRadio(_tmpSlug,_tmpAudience,_tmpBaseline,_tmpCreationDate,_tmpDescription,_tmpEnabled,_tmpExternalId,_tmpHistory,_tmpKeywords,_tmpLanguage,_tmpMeta,_tmpModificationDate,_tmpName,_tmpPermalink,_tmpPiCode,_tmpPsName,_tmpServiceLabel,_tmpSid,_tmpType,_tmpUrlFacebook,_tmpUrlLogo,_tmpUrlLogoLarge,_tmpUrlLogoMedium,_tmpUrlLogoSmall,_tmpUrlTwitter,_tmpUrlWeb,_tmpIsFavourite,_tmpFavouriteOrder,_tmpCashedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally on every run, even if mapping a row throws, but the
          // pooled query stays open for the next run.
          _cursor.close();
        }
      }

      // The pooled query is returned only when the Callable is garbage-collected, since the
      // Flowable may re-run it at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Streams the rows whose slug equals the argument, as a list that is re-emitted on each change
  // to `radios`. If the radio is missing, the emitted list is empty rather than null.
  @Override
  public Flowable<List<CachedRadio>> getSingleFavoriteRadio(final String slug) {
    // Filters only on slug, not on is_favourite, so a matching radio is emitted whatever its
    // favourite flag is.
    final String _sql = "SELECT * FROM  radios WHERE slug=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null slug binds NULL, which matches no row, so the stream then emits empty lists.
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    // The same change-driven re-query as getAllFavoriteRadios: each write to `radios` triggers a
    // new run, even writes that leave this slug's row unchanged.
    return RxRoom.createFlowable(__db, false, new String[]{"radios"}, new Callable<List<CachedRadio>>() {
      @Override
      public List<CachedRadio> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "audience");
          final int _cursorIndexOfBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "baseline");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
          final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
          final int _cursorIndexOfPiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "piCode");
          final int _cursorIndexOfPsName = CursorUtil.getColumnIndexOrThrow(_cursor, "psName");
          final int _cursorIndexOfServiceLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceLabel");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrlFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "urlFacebook");
          final int _cursorIndexOfUrlLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogo");
          final int _cursorIndexOfUrlLogoLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoLarge");
          final int _cursorIndexOfUrlLogoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoMedium");
          final int _cursorIndexOfUrlLogoSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoSmall");
          final int _cursorIndexOfUrlTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTwitter");
          final int _cursorIndexOfUrlWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "urlWeb");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          final int _cursorIndexOfFavouriteOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_order");
          final int _cursorIndexOfCashedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          // Pre-sized from the match count; with slug as the lookup key this usually holds zero or
          // one radio.
          final List<CachedRadio> _result = new ArrayList<CachedRadio>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedRadio _item;
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final String _tmpAudience;
            if (_cursor.isNull(_cursorIndexOfAudience)) {
              _tmpAudience = null;
            } else {
              _tmpAudience = _cursor.getString(_cursorIndexOfAudience);
            }
            final String _tmpBaseline;
            if (_cursor.isNull(_cursorIndexOfBaseline)) {
              _tmpBaseline = null;
            } else {
              _tmpBaseline = _cursor.getString(_cursorIndexOfBaseline);
            }
            final String _tmpCreationDate;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmpCreationDate = null;
            } else {
              _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Integer _tmpEnabled;
            if (_cursor.isNull(_cursorIndexOfEnabled)) {
              _tmpEnabled = null;
            } else {
              _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
            }
            final Integer _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
            }
            final String _tmpHistory;
            if (_cursor.isNull(_cursorIndexOfHistory)) {
              _tmpHistory = null;
            } else {
              _tmpHistory = _cursor.getString(_cursorIndexOfHistory);
            }
            final String _tmpKeywords;
            if (_cursor.isNull(_cursorIndexOfKeywords)) {
              _tmpKeywords = null;
            } else {
              _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
            }
            final String _tmpLanguage;
            if (_cursor.isNull(_cursorIndexOfLanguage)) {
              _tmpLanguage = null;
            } else {
              _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            }
            final Integer _tmpMeta;
            if (_cursor.isNull(_cursorIndexOfMeta)) {
              _tmpMeta = null;
            } else {
              _tmpMeta = _cursor.getInt(_cursorIndexOfMeta);
            }
            final String _tmpModificationDate;
            if (_cursor.isNull(_cursorIndexOfModificationDate)) {
              _tmpModificationDate = null;
            } else {
              _tmpModificationDate = _cursor.getString(_cursorIndexOfModificationDate);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPermalink;
            if (_cursor.isNull(_cursorIndexOfPermalink)) {
              _tmpPermalink = null;
            } else {
              _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
            }
            final String _tmpPiCode;
            if (_cursor.isNull(_cursorIndexOfPiCode)) {
              _tmpPiCode = null;
            } else {
              _tmpPiCode = _cursor.getString(_cursorIndexOfPiCode);
            }
            final String _tmpPsName;
            if (_cursor.isNull(_cursorIndexOfPsName)) {
              _tmpPsName = null;
            } else {
              _tmpPsName = _cursor.getString(_cursorIndexOfPsName);
            }
            final String _tmpServiceLabel;
            if (_cursor.isNull(_cursorIndexOfServiceLabel)) {
              _tmpServiceLabel = null;
            } else {
              _tmpServiceLabel = _cursor.getString(_cursorIndexOfServiceLabel);
            }
            final String _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getString(_cursorIndexOfSid);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpUrlFacebook;
            if (_cursor.isNull(_cursorIndexOfUrlFacebook)) {
              _tmpUrlFacebook = null;
            } else {
              _tmpUrlFacebook = _cursor.getString(_cursorIndexOfUrlFacebook);
            }
            final String _tmpUrlLogo;
            if (_cursor.isNull(_cursorIndexOfUrlLogo)) {
              _tmpUrlLogo = null;
            } else {
              _tmpUrlLogo = _cursor.getString(_cursorIndexOfUrlLogo);
            }
            final String _tmpUrlLogoLarge;
            if (_cursor.isNull(_cursorIndexOfUrlLogoLarge)) {
              _tmpUrlLogoLarge = null;
            } else {
              _tmpUrlLogoLarge = _cursor.getString(_cursorIndexOfUrlLogoLarge);
            }
            final String _tmpUrlLogoMedium;
            if (_cursor.isNull(_cursorIndexOfUrlLogoMedium)) {
              _tmpUrlLogoMedium = null;
            } else {
              _tmpUrlLogoMedium = _cursor.getString(_cursorIndexOfUrlLogoMedium);
            }
            final String _tmpUrlLogoSmall;
            if (_cursor.isNull(_cursorIndexOfUrlLogoSmall)) {
              _tmpUrlLogoSmall = null;
            } else {
              _tmpUrlLogoSmall = _cursor.getString(_cursorIndexOfUrlLogoSmall);
            }
            final String _tmpUrlTwitter;
            if (_cursor.isNull(_cursorIndexOfUrlTwitter)) {
              _tmpUrlTwitter = null;
            } else {
              _tmpUrlTwitter = _cursor.getString(_cursorIndexOfUrlTwitter);
            }
            final String _tmpUrlWeb;
            if (_cursor.isNull(_cursorIndexOfUrlWeb)) {
              _tmpUrlWeb = null;
            } else {
              _tmpUrlWeb = _cursor.getString(_cursorIndexOfUrlWeb);
            }
            final Boolean _tmpIsFavourite;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            // Same conversion as the other readers: NULL stays null, 0 is false, and any other
            // integer is true.
            _tmpIsFavourite = _tmp == null ? null : _tmp != 0;
            final int _tmpFavouriteOrder;
            // fav_order has no null branch here either, so a NULL in that column is not
            // distinguished from a number.
            _tmpFavouriteOrder = _cursor.getInt(_cursorIndexOfFavouriteOrder);
            final Long _tmpCashedDate;
            if (_cursor.isNull(_cursorIndexOfCashedDate)) {
              _tmpCashedDate = null;
            } else {
              _tmpCashedDate = _cursor.getLong(_cursorIndexOfCashedDate);
            }
            // Builds each entity positionally; this must match the constructor used by the other
            // two readers.
            _item = new CachedRadio(_tmpSlug,_tmpAudience,_tmpBaseline,_tmpCreationDate,_tmpDescription,_tmpEnabled,_tmpExternalId,_tmpHistory,_tmpKeywords,_tmpLanguage,_tmpMeta,_tmpModificationDate,_tmpName,_tmpPermalink,_tmpPiCode,_tmpPsName,_tmpServiceLabel,_tmpSid,_tmpType,_tmpUrlFacebook,_tmpUrlLogo,_tmpUrlLogoLarge,_tmpUrlLogoMedium,_tmpUrlLogoSmall,_tmpUrlTwitter,_tmpUrlWeb,_tmpIsFavourite,_tmpFavouriteOrder,_tmpCashedDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query object to Room's pool once this Flowable's Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every stored radio at once, synchronously on the caller's thread, with no filter and
  // no guaranteed order.
  @Override
  public List<CachedRadio> getAllRadios() {
    final String _sql = "SELECT * FROM radios";
    // Zero bind arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast if called inside a suspending transaction, as the blocking writes also do.
    __db.assertNotSuspendingTransaction();
    // The query runs immediately and blocks until the cursor is returned, unlike the Flowable
    // readers, which defer it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "audience");
      final int _cursorIndexOfBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "baseline");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
      final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
      final int _cursorIndexOfPiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "piCode");
      final int _cursorIndexOfPsName = CursorUtil.getColumnIndexOrThrow(_cursor, "psName");
      final int _cursorIndexOfServiceLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceLabel");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrlFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "urlFacebook");
      final int _cursorIndexOfUrlLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogo");
      final int _cursorIndexOfUrlLogoLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoLarge");
      final int _cursorIndexOfUrlLogoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoMedium");
      final int _cursorIndexOfUrlLogoSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoSmall");
      final int _cursorIndexOfUrlTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTwitter");
      final int _cursorIndexOfUrlWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "urlWeb");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfFavouriteOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_order");
      final int _cursorIndexOfCashedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // Holds one entity per row; an empty table yields an empty list.
      final List<CachedRadio> _result = new ArrayList<CachedRadio>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CachedRadio _item;
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        final String _tmpAudience;
        if (_cursor.isNull(_cursorIndexOfAudience)) {
          _tmpAudience = null;
        } else {
          _tmpAudience = _cursor.getString(_cursorIndexOfAudience);
        }
        final String _tmpBaseline;
        if (_cursor.isNull(_cursorIndexOfBaseline)) {
          _tmpBaseline = null;
        } else {
          _tmpBaseline = _cursor.getString(_cursorIndexOfBaseline);
        }
        final String _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmpEnabled;
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmpEnabled = null;
        } else {
          _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
        }
        final Integer _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
        }
        final String _tmpHistory;
        if (_cursor.isNull(_cursorIndexOfHistory)) {
          _tmpHistory = null;
        } else {
          _tmpHistory = _cursor.getString(_cursorIndexOfHistory);
        }
        final String _tmpKeywords;
        if (_cursor.isNull(_cursorIndexOfKeywords)) {
          _tmpKeywords = null;
        } else {
          _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final Integer _tmpMeta;
        if (_cursor.isNull(_cursorIndexOfMeta)) {
          _tmpMeta = null;
        } else {
          _tmpMeta = _cursor.getInt(_cursorIndexOfMeta);
        }
        final String _tmpModificationDate;
        if (_cursor.isNull(_cursorIndexOfModificationDate)) {
          _tmpModificationDate = null;
        } else {
          _tmpModificationDate = _cursor.getString(_cursorIndexOfModificationDate);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPermalink;
        if (_cursor.isNull(_cursorIndexOfPermalink)) {
          _tmpPermalink = null;
        } else {
          _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
        }
        final String _tmpPiCode;
        if (_cursor.isNull(_cursorIndexOfPiCode)) {
          _tmpPiCode = null;
        } else {
          _tmpPiCode = _cursor.getString(_cursorIndexOfPiCode);
        }
        final String _tmpPsName;
        if (_cursor.isNull(_cursorIndexOfPsName)) {
          _tmpPsName = null;
        } else {
          _tmpPsName = _cursor.getString(_cursorIndexOfPsName);
        }
        final String _tmpServiceLabel;
        if (_cursor.isNull(_cursorIndexOfServiceLabel)) {
          _tmpServiceLabel = null;
        } else {
          _tmpServiceLabel = _cursor.getString(_cursorIndexOfServiceLabel);
        }
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpUrlFacebook;
        if (_cursor.isNull(_cursorIndexOfUrlFacebook)) {
          _tmpUrlFacebook = null;
        } else {
          _tmpUrlFacebook = _cursor.getString(_cursorIndexOfUrlFacebook);
        }
        final String _tmpUrlLogo;
        if (_cursor.isNull(_cursorIndexOfUrlLogo)) {
          _tmpUrlLogo = null;
        } else {
          _tmpUrlLogo = _cursor.getString(_cursorIndexOfUrlLogo);
        }
        final String _tmpUrlLogoLarge;
        if (_cursor.isNull(_cursorIndexOfUrlLogoLarge)) {
          _tmpUrlLogoLarge = null;
        } else {
          _tmpUrlLogoLarge = _cursor.getString(_cursorIndexOfUrlLogoLarge);
        }
        final String _tmpUrlLogoMedium;
        if (_cursor.isNull(_cursorIndexOfUrlLogoMedium)) {
          _tmpUrlLogoMedium = null;
        } else {
          _tmpUrlLogoMedium = _cursor.getString(_cursorIndexOfUrlLogoMedium);
        }
        final String _tmpUrlLogoSmall;
        if (_cursor.isNull(_cursorIndexOfUrlLogoSmall)) {
          _tmpUrlLogoSmall = null;
        } else {
          _tmpUrlLogoSmall = _cursor.getString(_cursorIndexOfUrlLogoSmall);
        }
        final String _tmpUrlTwitter;
        if (_cursor.isNull(_cursorIndexOfUrlTwitter)) {
          _tmpUrlTwitter = null;
        } else {
          _tmpUrlTwitter = _cursor.getString(_cursorIndexOfUrlTwitter);
        }
        final String _tmpUrlWeb;
        if (_cursor.isNull(_cursorIndexOfUrlWeb)) {
          _tmpUrlWeb = null;
        } else {
          _tmpUrlWeb = _cursor.getString(_cursorIndexOfUrlWeb);
        }
        final Boolean _tmpIsFavourite;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
        }
        // Rows with is_favourite NULL come back with a null flag here, unlike the favourites
        // query, which filters them out.
        _tmpIsFavourite = _tmp_1 == null ? null : _tmp_1 != 0;
        final int _tmpFavouriteOrder;
        _tmpFavouriteOrder = _cursor.getInt(_cursorIndexOfFavouriteOrder);
        final Long _tmpCashedDate;
        if (_cursor.isNull(_cursorIndexOfCashedDate)) {
          _tmpCashedDate = null;
        } else {
          _tmpCashedDate = _cursor.getLong(_cursorIndexOfCashedDate);
        }
        // Positional construction in the same 29-column order as the other readers.
        _item = new CachedRadio(_tmpSlug,_tmpAudience,_tmpBaseline,_tmpCreationDate,_tmpDescription,_tmpEnabled,_tmpExternalId,_tmpHistory,_tmpKeywords,_tmpLanguage,_tmpMeta,_tmpModificationDate,_tmpName,_tmpPermalink,_tmpPiCode,_tmpPsName,_tmpServiceLabel,_tmpSid,_tmpType,_tmpUrlFacebook,_tmpUrlLogo,_tmpUrlLogoLarge,_tmpUrlLogoMedium,_tmpUrlLogoSmall,_tmpUrlTwitter,_tmpUrlWeb,_tmpIsFavourite,_tmpFavouriteOrder,_tmpCashedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed first, then the pooled query is released, because this one-shot read
      // never re-runs.
      _cursor.close();
      _statement.release();
    }
  }

  // Synchronous lookup by slug returning a list, usually with zero or one radio; it runs the same
  // SQL as getSingleFavoriteRadio but once, with no change tracking.
  @Override
  public List<CachedRadio> getAllRadioByID(final String slug) {
    final String _sql = "SELECT * FROM  radios WHERE slug=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null slug binds NULL, which matches nothing, so the result is an empty list rather than an
    // error.
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    // Checked after binding but before the query, so a misuse still throws before any database
    // work.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfAudience = CursorUtil.getColumnIndexOrThrow(_cursor, "audience");
      final int _cursorIndexOfBaseline = CursorUtil.getColumnIndexOrThrow(_cursor, "baseline");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "history");
      final int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
      final int _cursorIndexOfModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationDate");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPermalink = CursorUtil.getColumnIndexOrThrow(_cursor, "permalink");
      final int _cursorIndexOfPiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "piCode");
      final int _cursorIndexOfPsName = CursorUtil.getColumnIndexOrThrow(_cursor, "psName");
      final int _cursorIndexOfServiceLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceLabel");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUrlFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "urlFacebook");
      final int _cursorIndexOfUrlLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogo");
      final int _cursorIndexOfUrlLogoLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoLarge");
      final int _cursorIndexOfUrlLogoMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoMedium");
      final int _cursorIndexOfUrlLogoSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "urlLogoSmall");
      final int _cursorIndexOfUrlTwitter = CursorUtil.getColumnIndexOrThrow(_cursor, "urlTwitter");
      final int _cursorIndexOfUrlWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "urlWeb");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
      final int _cursorIndexOfFavouriteOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "fav_order");
      final int _cursorIndexOfCashedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // Pre-sized by the cursor's row count; a missing slug gives an empty list.
      final List<CachedRadio> _result = new ArrayList<CachedRadio>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CachedRadio _item;
        final String _tmpSlug;
        if (_cursor.isNull(_cursorIndexOfSlug)) {
          _tmpSlug = null;
        } else {
          _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        }
        final String _tmpAudience;
        if (_cursor.isNull(_cursorIndexOfAudience)) {
          _tmpAudience = null;
        } else {
          _tmpAudience = _cursor.getString(_cursorIndexOfAudience);
        }
        final String _tmpBaseline;
        if (_cursor.isNull(_cursorIndexOfBaseline)) {
          _tmpBaseline = null;
        } else {
          _tmpBaseline = _cursor.getString(_cursorIndexOfBaseline);
        }
        final String _tmpCreationDate;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmpCreationDate = null;
        } else {
          _tmpCreationDate = _cursor.getString(_cursorIndexOfCreationDate);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmpEnabled;
        if (_cursor.isNull(_cursorIndexOfEnabled)) {
          _tmpEnabled = null;
        } else {
          _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled);
        }
        final Integer _tmpExternalId;
        if (_cursor.isNull(_cursorIndexOfExternalId)) {
          _tmpExternalId = null;
        } else {
          _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
        }
        final String _tmpHistory;
        if (_cursor.isNull(_cursorIndexOfHistory)) {
          _tmpHistory = null;
        } else {
          _tmpHistory = _cursor.getString(_cursorIndexOfHistory);
        }
        final String _tmpKeywords;
        if (_cursor.isNull(_cursorIndexOfKeywords)) {
          _tmpKeywords = null;
        } else {
          _tmpKeywords = _cursor.getString(_cursorIndexOfKeywords);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final Integer _tmpMeta;
        if (_cursor.isNull(_cursorIndexOfMeta)) {
          _tmpMeta = null;
        } else {
          _tmpMeta = _cursor.getInt(_cursorIndexOfMeta);
        }
        final String _tmpModificationDate;
        if (_cursor.isNull(_cursorIndexOfModificationDate)) {
          _tmpModificationDate = null;
        } else {
          _tmpModificationDate = _cursor.getString(_cursorIndexOfModificationDate);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPermalink;
        if (_cursor.isNull(_cursorIndexOfPermalink)) {
          _tmpPermalink = null;
        } else {
          _tmpPermalink = _cursor.getString(_cursorIndexOfPermalink);
        }
        final String _tmpPiCode;
        if (_cursor.isNull(_cursorIndexOfPiCode)) {
          _tmpPiCode = null;
        } else {
          _tmpPiCode = _cursor.getString(_cursorIndexOfPiCode);
        }
        final String _tmpPsName;
        if (_cursor.isNull(_cursorIndexOfPsName)) {
          _tmpPsName = null;
        } else {
          _tmpPsName = _cursor.getString(_cursorIndexOfPsName);
        }
        final String _tmpServiceLabel;
        if (_cursor.isNull(_cursorIndexOfServiceLabel)) {
          _tmpServiceLabel = null;
        } else {
          _tmpServiceLabel = _cursor.getString(_cursorIndexOfServiceLabel);
        }
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpUrlFacebook;
        if (_cursor.isNull(_cursorIndexOfUrlFacebook)) {
          _tmpUrlFacebook = null;
        } else {
          _tmpUrlFacebook = _cursor.getString(_cursorIndexOfUrlFacebook);
        }
        final String _tmpUrlLogo;
        if (_cursor.isNull(_cursorIndexOfUrlLogo)) {
          _tmpUrlLogo = null;
        } else {
          _tmpUrlLogo = _cursor.getString(_cursorIndexOfUrlLogo);
        }
        final String _tmpUrlLogoLarge;
        if (_cursor.isNull(_cursorIndexOfUrlLogoLarge)) {
          _tmpUrlLogoLarge = null;
        } else {
          _tmpUrlLogoLarge = _cursor.getString(_cursorIndexOfUrlLogoLarge);
        }
        final String _tmpUrlLogoMedium;
        if (_cursor.isNull(_cursorIndexOfUrlLogoMedium)) {
          _tmpUrlLogoMedium = null;
        } else {
          _tmpUrlLogoMedium = _cursor.getString(_cursorIndexOfUrlLogoMedium);
        }
        final String _tmpUrlLogoSmall;
        if (_cursor.isNull(_cursorIndexOfUrlLogoSmall)) {
          _tmpUrlLogoSmall = null;
        } else {
          _tmpUrlLogoSmall = _cursor.getString(_cursorIndexOfUrlLogoSmall);
        }
        final String _tmpUrlTwitter;
        if (_cursor.isNull(_cursorIndexOfUrlTwitter)) {
          _tmpUrlTwitter = null;
        } else {
          _tmpUrlTwitter = _cursor.getString(_cursorIndexOfUrlTwitter);
        }
        final String _tmpUrlWeb;
        if (_cursor.isNull(_cursorIndexOfUrlWeb)) {
          _tmpUrlWeb = null;
        } else {
          _tmpUrlWeb = _cursor.getString(_cursorIndexOfUrlWeb);
        }
        final Boolean _tmpIsFavourite;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
        }
        // Same nullable flag decoding as the other readers, so NULL, 0 and other integers map to
        // null, false and true.
        _tmpIsFavourite = _tmp_1 == null ? null : _tmp_1 != 0;
        final int _tmpFavouriteOrder;
        _tmpFavouriteOrder = _cursor.getInt(_cursorIndexOfFavouriteOrder);
        final Long _tmpCashedDate;
        if (_cursor.isNull(_cursorIndexOfCashedDate)) {
          _tmpCashedDate = null;
        } else {
          _tmpCashedDate = _cursor.getLong(_cursorIndexOfCashedDate);
        }
        // Mapped with the same constructor order as every other reader, so a new column needs
        // matching changes in all four reading methods and both binders.
        _item = new CachedRadio(_tmpSlug,_tmpAudience,_tmpBaseline,_tmpCreationDate,_tmpDescription,_tmpEnabled,_tmpExternalId,_tmpHistory,_tmpKeywords,_tmpLanguage,_tmpMeta,_tmpModificationDate,_tmpName,_tmpPermalink,_tmpPiCode,_tmpPsName,_tmpServiceLabel,_tmpSid,_tmpType,_tmpUrlFacebook,_tmpUrlLogo,_tmpUrlLogoLarge,_tmpUrlLogoMedium,_tmpUrlLogoSmall,_tmpUrlTwitter,_tmpUrlWeb,_tmpIsFavourite,_tmpFavouriteOrder,_tmpCashedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both resources are freed in finally, so a mapping failure still closes the cursor and
      // returns the query to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
