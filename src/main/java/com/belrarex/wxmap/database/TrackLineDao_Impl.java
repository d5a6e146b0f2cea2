/*
 * Writes and reads trackLine rows through Room. Each method first checks that it is not inside a
 * suspending transaction, then runs its statement on the shared __db. Inserts and updates use
 * prepared adapters whose SQL fixes the column order, and bindColumns fills the eight data columns
 * the same way for both, so the two statements must keep that order in step. deleteById and
 * findAllById act on every row with a given id string, while update and delete touch rows by
 * uniId. Writes commit only when the statement finishes without throwing; otherwise endTransaction
 * rolls them back.
 */
package com.belrarex.wxmap.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the trackLine table, the points of the tracks: the points of one track share the
 * id of its trackStart row. Delete and update match rows by uniId.
 */
public final class TrackLineDao_Impl implements TrackLineDao {
  /**
   * The database that every statement and transaction here runs against; the constructor builds
   * all the adapters and the shared statement on it.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<TrackLineBean> __insertionAdapterOfTrackLineBean;

  public final EntityDeletionOrUpdateAdapter<TrackLineBean> __deletionAdapterOfTrackLineBean;

  public final EntityDeletionOrUpdateAdapter<TrackLineBean> __updateAdapterOfTrackLineBean;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public TrackLineDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Through nullif, a uniId of 0 is bound as NULL, so a bean whose key is still 0 never stores
    // 0. OR ABORT makes a conflicting row throw, which rolls back the surrounding transaction.
    this.__insertionAdapterOfTrackLineBean = new EntityInsertionAdapter<TrackLineBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `trackLine` (`type`,`trackTime`,`distance`,`during`,`lng`,`lat`,`address`,`id`,`uniId`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackLineBean value) {
        bindColumns(stmt, value);
        stmt.bindLong(9, value.getUniId());
      }
    };
    // Only uniId is bound, so the other fields of the bean passed to delete are ignored, and a
    // uniId that matches no row deletes nothing.
    this.__deletionAdapterOfTrackLineBean = new EntityDeletionOrUpdateAdapter<TrackLineBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `trackLine` WHERE `uniId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackLineBean value) {
        stmt.bindLong(1, value.getUniId());
      }
    };
    // Parameters 1 to 8 follow the insert order so bindColumns can fill them. Parameter 9 sets
    // uniId to its own value and 10 selects the row, so the key of an updated row never changes.
    this.__updateAdapterOfTrackLineBean = new EntityDeletionOrUpdateAdapter<TrackLineBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `trackLine` SET `type` = ?,`trackTime` = ?,`distance` = ?,`during` = ?,`lng` = ?,`lat` = ?,`address` = ?,`id` = ?,`uniId` = ? WHERE `uniId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackLineBean value) {
        bindColumns(stmt, value);
        stmt.bindLong(9, value.getUniId());
        stmt.bindLong(10, value.getUniId());
      }
    };
    // deleteById acquires and releases this statement on each call, so one compiled statement is
    // reused across calls.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from trackLine where id = ?";
      }
    };
  }

  /**
   * Fills placeholders 1 to 8 in the column order shared by the insert and update SQL. Moving a
   * column in either query without changing these indexes would write values into the wrong
   * columns.
   */
  private static void bindColumns(SupportSQLiteStatement stmt, TrackLineBean value) {
    stmt.bindString(1, value.getType());
    stmt.bindLong(2, value.getTrackTime());
    // Written as a double, but findAllById reads it back with getFloat, so reads return it at
    // float precision.
    stmt.bindDouble(3, value.getDistance());
    stmt.bindLong(4, value.getDuring());
    stmt.bindDouble(5, value.getLng());
    stmt.bindDouble(6, value.getLat());
    stmt.bindString(7, value.getAddress());
    stmt.bindString(8, value.getId());
  }

  @Override
  public long insertTrack(final TrackLineBean trackLine) {
    // Room throws here if the call runs inside a suspending transaction, which this blocking call
    // cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid that SQLite gives the new row.
      final long _result = __insertionAdapterOfTrackLineBean.insertAndReturnId(trackLine);
      // Marks the work for commit; if the insert throws, this line is skipped and endTransaction
      // rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens and released in finally even on failure,
    // so the shared instance is always handed back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindString(1, id);
    __db.beginTransaction();
    try {
      // Counts the removed points: 0 when no row has that id, and N for a track with N points.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<TrackLineBean> findAllById(final String id) {
    // Takes a pooled query with one argument; it is released in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from trackLine where id = ?", 1);
    _statement.bindString(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are found once by name, so the column order of select * does not matter; a
      // missing column throws.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTrackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "trackTime");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDuring = CursorUtil.getColumnIndexOrThrow(_cursor, "during");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUniId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniId");
      // Presized to the row count; when nothing matches, the result is an empty list, not null.
      final List<TrackLineBean> _result = new ArrayList<TrackLineBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TrackLineBean _item = new TrackLineBean(_cursor.getString(_cursorIndexOfType),
            _cursor.getLong(_cursorIndexOfTrackTime), _cursor.getFloat(_cursorIndexOfDistance),
            _cursor.getInt(_cursorIndexOfDuring), _cursor.getDouble(_cursorIndexOfLng),
            _cursor.getDouble(_cursorIndexOfLat), _cursor.getString(_cursorIndexOfAddress),
            _cursor.getString(_cursorIndexOfId));
        // uniId is not a constructor argument, so it is set after the bean is built.
        _item.setUniId(_cursor.getInt(_cursorIndexOfUniId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final TrackLineBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same adapter as insertTrack but drops the new row id.
      __insertionAdapterOfTrackLineBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final TrackLineBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Number of rows changed: 0 when no row has the bean's uniId.
      final int _total = __updateAdapterOfTrackLineBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TrackLineBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so a bean that matches no row passes without any
      // sign.
      __deletionAdapterOfTrackLineBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Room asks each DAO for the type converters it needs; this table needs none.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
