/*
 * Stores and reads track records in the trackStart table through a Room database handle. The
 * constructor prepares four statements: one insert, one delete by uniId, one update by uniId and
 * one delete by id. Each write method runs its statement inside its own transaction, which commits
 * only after setTransactionSuccessful and otherwise rolls back in endTransaction. The two readers
 * build TrackStartBean objects column by column, passing eight values to the constructor and
 * setting uniId afterwards. Delete and update find rows by uniId, while the lookups and deleteById
 * match the string id column, which need not be unique.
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

public final class TrackStartDao_Impl implements TrackStartDao {
  /**
   * Database shared by every adapter and query here; each instance method checks that it is not
   * inside a suspending transaction before using it.
   */
  public final RoomDatabase __db;

  /**
   * Shared by insert and insertTrack, so both use the same INSERT OR ABORT statement and the same
   * column order.
   */
  public final EntityInsertionAdapter<TrackStartBean> __insertionAdapterOfTrackStartBean;

  /**
   * Matches rows only by uniId; the other fields of the passed bean play no part in which row is
   * removed.
   */
  public final EntityDeletionOrUpdateAdapter<TrackStartBean> __deletionAdapterOfTrackStartBean;

  /**
   * Rewrites every column, uniId included, of the row whose uniId equals the bean's.
   */
  public final EntityDeletionOrUpdateAdapter<TrackStartBean> __updateAdapterOfTrackStartBean;

  /**
   * Reusable compiled statement for deleteById; it must be acquired before each use and released
   * after it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public TrackStartDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackStartBean = new EntityInsertionAdapter<TrackStartBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uniId of 0 into SQL NULL, so such a bean is inserted with NULL in
        // that column, while any other value is written as given; OR ABORT makes a constraint
        // conflict fail the statement rather than replace the existing row.
        return "INSERT OR ABORT INTO `trackStart` (`type`,`startTime`,`endTime`,`distance`,`during`,`startAddress`,`endAddress`,`id`,`uniId`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackStartBean value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        stmt.bindLong(2, value.getStartTime());
        stmt.bindLong(3, value.getEndTime());
        stmt.bindDouble(4, value.getDistance());
        stmt.bindLong(5, value.getDuring());
        if (value.getStartAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartAddress());
        }
        if (value.getEndAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndAddress());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
        // Bound last to match nullif(?, 0), the ninth placeholder.
        stmt.bindLong(9, value.getUniId());
      }
    };
    this.__deletionAdapterOfTrackStartBean = new EntityDeletionOrUpdateAdapter<TrackStartBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `trackStart` WHERE `uniId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackStartBean value) {
        // The only placeholder is the key in the WHERE clause.
        stmt.bindLong(1, value.getUniId());
      }
    };
    this.__updateAdapterOfTrackStartBean = new EntityDeletionOrUpdateAdapter<TrackStartBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `trackStart` SET `type` = ?,`startTime` = ?,`endTime` = ?,`distance` = ?,`during` = ?,`startAddress` = ?,`endAddress` = ?,`id` = ?,`uniId` = ? WHERE `uniId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackStartBean value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        stmt.bindLong(2, value.getStartTime());
        stmt.bindLong(3, value.getEndTime());
        stmt.bindDouble(4, value.getDistance());
        stmt.bindLong(5, value.getDuring());
        if (value.getStartAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartAddress());
        }
        if (value.getEndAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndAddress());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
        // Index 9 sets the new uniId and index 10 selects the row, both from the same bean, so the
        // key never changes through this adapter; for example, a bean with uniId 5 updates the row
        // with uniId 5 and leaves that uniId at 5.
        stmt.bindLong(9, value.getUniId());
        stmt.bindLong(10, value.getUniId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the string id, so every row sharing that id is removed in one call.
        final String _query = "delete from trackStart where id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertTrack(final TrackStartBean bean) {
    // Fails fast if called from inside a suspending transaction, as do the other DAO methods here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id reported for the insert; an abort on conflict surfaces as an exception,
      // and the finally block then ends the transaction without committing.
      final long _result = __insertionAdapterOfTrackStartBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the finally block releases it so that later calls can
    // reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and id = NULL is never true, so nothing is deleted and 0 is
    // returned.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Count of rows removed, 0 when no row has this id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public TrackStartBean findById(final String id) {
    final String _sql = "select * from trackStart where id = ?";
    // Pooled query with one argument slot; it is released in the finally block together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in deleteById, a null id matches no row, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once; a missing column throws instead of reading
      // the wrong field.
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDuring = CursorUtil.getColumnIndexOrThrow(_cursor, "during");
      final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddress");
      final int _cursorIndexOfEndAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "endAddress");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUniId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniId");
      final TrackStartBean _result;
      // Only the first matching row is read; when several rows share the id the rest are ignored,
      // and an empty result yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final float _tmpDistance;
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        final int _tmpDuring;
        _tmpDuring = _cursor.getInt(_cursorIndexOfDuring);
        final String _tmpStartAddress;
        if (_cursor.isNull(_cursorIndexOfStartAddress)) {
          _tmpStartAddress = null;
        } else {
          _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
        }
        final String _tmpEndAddress;
        if (_cursor.isNull(_cursorIndexOfEndAddress)) {
          _tmpEndAddress = null;
        } else {
          _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // The constructor takes eight values and has no uniId parameter, so the key is copied in
        // separately just after.
        _result = new TrackStartBean(_tmpType,_tmpStartTime,_tmpEndTime,_tmpDistance,_tmpDuring,_tmpStartAddress,_tmpEndAddress,_tmpId);
        final int _tmpUniId;
        _tmpUniId = _cursor.getInt(_cursorIndexOfUniId);
        _result.setUniId(_tmpUniId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TrackStartBean> findAll() {
    // Newest start time first; the query needs no argument slots.
    final String _sql = "select * from trackStart order by startTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
      final int _cursorIndexOfDuring = CursorUtil.getColumnIndexOrThrow(_cursor, "during");
      final int _cursorIndexOfStartAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddress");
      final int _cursorIndexOfEndAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "endAddress");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUniId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniId");
      // Sized to the row count up front; an empty table gives an empty list, never null.
      final List<TrackStartBean> _result = new ArrayList<TrackStartBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final TrackStartBean _item;
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        final float _tmpDistance;
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        final int _tmpDuring;
        _tmpDuring = _cursor.getInt(_cursorIndexOfDuring);
        final String _tmpStartAddress;
        if (_cursor.isNull(_cursorIndexOfStartAddress)) {
          _tmpStartAddress = null;
        } else {
          _tmpStartAddress = _cursor.getString(_cursorIndexOfStartAddress);
        }
        final String _tmpEndAddress;
        if (_cursor.isNull(_cursorIndexOfEndAddress)) {
          _tmpEndAddress = null;
        } else {
          _tmpEndAddress = _cursor.getString(_cursorIndexOfEndAddress);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item = new TrackStartBean(_tmpType,_tmpStartTime,_tmpEndTime,_tmpDistance,_tmpDuring,_tmpStartAddress,_tmpEndAddress,_tmpId);
        final int _tmpUniId;
        _tmpUniId = _cursor.getInt(_cursorIndexOfUniId);
        _item.setUniId(_tmpUniId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final TrackStartBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by the bean's uniId alone; a bean whose uniId matches no row changes nothing.
      __deletionAdapterOfTrackStartBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TrackStartBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same statement as insertTrack, but the row id is discarded.
      __insertionAdapterOfTrackStartBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final TrackStartBean bean) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, so 0 means no row had the bean's uniId.
      _total += __updateAdapterOfTrackStartBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
      // No type converters are listed, since each field here is a string or a number that is bound
      // and read directly.
      return Collections.emptyList();
  }
}
