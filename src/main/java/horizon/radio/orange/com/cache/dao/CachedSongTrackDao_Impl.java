/*
 * Saves tracks in the tracks table, sets the is_favourite flag on a stored track, and streams the
 * tracks that have a given flag. Writes are Completables that run on subscription inside a
 * transaction. The read is a Flowable that queries again whenever Room sees the tracks table
 * change, so both writes here make open streams emit again. The Boolean flag is stored as an
 * integer, 1 for true, 0 for false and NULL for null, and is read back the same way. Saving
 * replaces a whole row, while the flag update changes one column of the rows whose track_id
 * matches.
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

import horizon.radio.orange.com.cache.models.radio.CachedTrack;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CachedSongTrackDao_Impl implements CachedSongTrackDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCachedTrack;

  /**
   * This one compiled UPDATE is shared by every call; each call must acquire it and release it
   * when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfUnFavouriteTrack;

  public CachedSongTrackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedTrack = new EntityInsertionAdapter<CachedTrack>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tracks`(`arrayUrls`,`artist`,`credit`,`track_id`,`song`,`type`,`urlImage`,`wikiBio`,`is_favourite`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedTrack value) {
        // Each nullable text field is bound as SQL NULL when null, so the column order here must
        // match the column list in the INSERT.
        if (value.getArrayUrls() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getArrayUrls());
        }
        if (value.getArtist() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArtist());
        }
        if (value.getCredit() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCredit());
        }
        // The permalink is what fills track_id, the column that both the flag update and the read
        // use.
        if (value.getPermalink() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPermalink());
        }
        if (value.getSong() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSong());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getUrlImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrlImage());
        }
        if (value.getWikiBio() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWikiBio());
        }
        // The Boolean is mapped to an integer in two steps so that null stays NULL, for example
        // true to 1 and false to 0.
        final Integer _tmp;
        if (value.isFavourite() == null) {
          _tmp = null;
        } else {
          _tmp = value.isFavourite() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
      }
    };
    this.__preparedStmtOfUnFavouriteTrack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tracks SET is_favourite=? WHERE track_id=? ";
        return _query;
      }
    };
  }

  @Override
  public Completable insertTrackAsFavourite(final CachedTrack cachedTrack) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole row is written, so any stored column missing from this object is overwritten
          // too.
          __insertionAdapterOfCachedTrack.insert(cachedTrack);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable unFavouriteTrack(final String trackSlugPermlink, final boolean isFavorite) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Arguments are bound before the transaction starts; a null permalink binds NULL, and
        // track_id = NULL matches no row.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUnFavouriteTrack.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isFavorite ? 1 : 0);
        _argIndex = 2;
        if (trackSlugPermlink == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, trackSlugPermlink);
        }
        __db.beginTransaction();
        try {
          // The number of changed rows is ignored, so a permalink that matches nothing completes
          // without error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released in finally so the shared statement can be reused even when the update throws.
          __preparedStmtOfUnFavouriteTrack.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<CachedTrack>> getAllCachedFavouriteTracks(final boolean isFavorite) {
    // The flag is bound once here, so each Flowable keeps the value it was created with. Rows
    // whose is_favourite is NULL match neither true nor false. Newest first: a track favourited
    // again is inserted anew (REPLACE), so it takes the highest rowid.
    final String _sql = "SELECT * FROM  tracks WHERE is_favourite=? ORDER BY rowid DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isFavorite ? 1 : 0);
    // Only changes to tracks trigger a new query, and each run reuses the statement bound above.
    return RxRoom.createFlowable(__db, false, new String[]{"tracks"}, new Callable<List<CachedTrack>>() {
      @Override
      public List<CachedTrack> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfArrayUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "arrayUrls");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
          final int _cursorIndexOfPermlink = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
          final int _cursorIndexOfSong = CursorUtil.getColumnIndexOrThrow(_cursor, "song");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrlImage = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImage");
          final int _cursorIndexOfWikiBio = CursorUtil.getColumnIndexOrThrow(_cursor, "wikiBio");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
          // The list is sized from the cursor's row count to avoid growing it while reading.
          final List<CachedTrack> _result = new ArrayList<CachedTrack>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedTrack _item;
            final String _tmpArrayUrls;
            _tmpArrayUrls = _cursor.getString(_cursorIndexOfArrayUrls);
            final String _tmpArtist;
            _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
            final String _tmpCredit;
            _tmpCredit = _cursor.getString(_cursorIndexOfCredit);
            final String _tmpPermlink;
            _tmpPermlink = _cursor.getString(_cursorIndexOfPermlink);
            final String _tmpSong;
            _tmpSong = _cursor.getString(_cursorIndexOfSong);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpUrlImage;
            _tmpUrlImage = _cursor.getString(_cursorIndexOfUrlImage);
            final String _tmpWikiBio;
            _tmpWikiBio = _cursor.getString(_cursorIndexOfWikiBio);
            final Boolean _tmpIsFavorite;
            final Integer _tmp;
            // NULL is checked first so that it stays null instead of being read as a number.
            if (_cursor.isNull(_cursorIndexOfIsFavorite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            }
            // Any non-zero value counts as true, so 1 gives true, 0 gives false and NULL gives
            // null.
            _tmpIsFavorite = _tmp == null ? null : _tmp != 0;
            // The arguments follow the same column order as the INSERT.
            _item = new CachedTrack(_tmpArrayUrls,_tmpArtist,_tmpCredit,_tmpPermlink,_tmpSong,_tmpType,_tmpUrlImage,_tmpWikiBio,_tmpIsFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query statement goes back to Room's pool only when this Callable is collected.
        _statement.release();
      }
    });
  }
}
