/*
 * Stores the selected alarm days in the alarm_days table, deletes unselected ones by dayNumber and
 * streams the current set. Both write methods return Completables that do nothing until
 * subscribed, and each runs its whole list in one transaction, so a failure part way through rolls
 * back every row of that call. The read returns a Flowable that queries again whenever Room
 * reports a change to alarm_days, so writes through this DAO push a fresh list to observers. The
 * adapters are built once in the constructor and reused by every call.
 */
package horizon.radio.orange.com.cache.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import horizon.radio.orange.com.cache.models.alarm.CachedAlarmDays;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CachedAlarmDaysDao_Impl implements CachedAlarmDaysDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCachedAlarmDays;

  /**
   * Only dayNumber is bound, so a day is deleted whatever its stored dayName.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCachedAlarmDays;

  public CachedAlarmDaysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedAlarmDays = new EntityInsertionAdapter<CachedAlarmDays>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a day that is already stored replaces the existing row, so its
        // dayName is updated.
        return "INSERT OR REPLACE INTO `alarm_days`(`dayNumber`,`dayName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedAlarmDays value) {
        stmt.bindLong(1, value.getDayNumber());
        // A null dayName is stored as SQL NULL.
        if (value.getDayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDayName());
        }
      }
    };
    this.__deletionAdapterOfCachedAlarmDays = new EntityDeletionOrUpdateAdapter<CachedAlarmDays>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `alarm_days` WHERE `dayNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedAlarmDays value) {
        stmt.bindLong(1, value.getDayNumber());
      }
    };
  }

  @Override
  public Completable insertSelectedAlarmDays(final List<CachedAlarmDays> alarmDays) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Without setTransactionSuccessful before endTransaction, the transaction rolls back and
        // none of the days are saved.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCachedAlarmDays.insert(alarmDays);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteUnselectedDays(final List<CachedAlarmDays> unselected) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes one row per item; a day that is not stored matches no row and raises no error.
          __deletionAdapterOfCachedAlarmDays.handleMultiple(unselected);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Flowable<List<CachedAlarmDays>> selectAlarmDays() {
    final String _sql = "SELECT * from alarm_days";
    // The query has no arguments, so the statement is acquired with a count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching only alarm_days means changes to other tables never re-run this query.
    return RxRoom.createFlowable(__db, false, new String[]{"alarm_days"}, new Callable<List<CachedAlarmDays>>() {
      @Override
      public List<CachedAlarmDays> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfDayNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "dayNumber");
          final int _cursorIndexOfDayName = CursorUtil.getColumnIndexOrThrow(_cursor, "dayName");
          final List<CachedAlarmDays> _result = new ArrayList<CachedAlarmDays>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CachedAlarmDays _item;
            final int _tmpDayNumber;
            _tmpDayNumber = _cursor.getInt(_cursorIndexOfDayNumber);
            final String _tmpDayName;
            // A NULL dayName comes back as null and is passed on to the entity as is.
            _tmpDayName = _cursor.getString(_cursorIndexOfDayName);
            _item = new CachedAlarmDays(_tmpDayNumber,_tmpDayName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only once the Callable itself is collected, since each
        // emission reuses it.
        _statement.release();
      }
    });
  }
}
