/*
 * Room data access for saved points; each method runs its own statement on the database it was
 * built with. Writes run inside a transaction that is committed only when the statement completes,
 * and reads go through one cursor-mapping helper. Rows are keyed by the autoincrement uniId, while
 * id is a separate text column that points are looked up and deleted by. Several rows may share an
 * id, since the schema declares no unique index on it.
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
 * Room DAO for the likePoint table. Delete and update match rows by uniId; deleteById and findById
 * match by the string id.
 */
public final class LikePointDao_Impl implements LikePointDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LikePointBean> __insertionAdapterOfLikePointBean;

  public final EntityDeletionOrUpdateAdapter<LikePointBean> __deletionAdapterOfLikePointBean;

  public final EntityDeletionOrUpdateAdapter<LikePointBean> __updateAdapterOfLikePointBean;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public LikePointDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLikePointBean = new EntityInsertionAdapter<LikePointBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uniId of 0 into NULL, so a bean with uniId 0 gets the next
        // autoincrement key. A nonzero uniId is inserted as given and aborts on a clash.
        return "INSERT OR ABORT INTO `likePoint` (`title`,`icon`,`lng`,`lat`,`address`,`id`,`uniId`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikePointBean value) {
        bindColumns(stmt, value);
        stmt.bindLong(7, value.getUniId());
      }
    };
    this.__deletionAdapterOfLikePointBean = new EntityDeletionOrUpdateAdapter<LikePointBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `likePoint` WHERE `uniId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikePointBean value) {
        stmt.bindLong(1, value.getUniId());
      }
    };
    this.__updateAdapterOfLikePointBean = new EntityDeletionOrUpdateAdapter<LikePointBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `likePoint` SET `title` = ?,`icon` = ?,`lng` = ?,`lat` = ?,`address` = ?,`id` = ?,`uniId` = ? WHERE `uniId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikePointBean value) {
        bindColumns(stmt, value);
        // Position 7 sets uniId to itself and position 8 selects the row, so an update never
        // changes the key. A uniId that matches no row updates nothing.
        stmt.bindLong(7, value.getUniId());
        stmt.bindLong(8, value.getUniId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with this id, whatever its uniId.
        return "delete from likePoint where id = ?";
      }
    };
  }

  /**
   * Binds columns 1–6 in table order. bindString throws on null, so every text field must be set,
   * which matches the NOT NULL columns.
   */
  private static void bindColumns(SupportSQLiteStatement stmt, LikePointBean value) {
    stmt.bindString(1, value.getTitle());
    stmt.bindString(2, value.getIcon());
    stmt.bindString(3, value.getLng());
    stmt.bindString(4, value.getLat());
    stmt.bindString(5, value.getAddress());
    stmt.bindString(6, value.getId());
  }

  @Override
  public long insertPoint(final LikePointBean likePoint) {
    // Room's guard against blocking calls inside a suspending transaction; it throws there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row, which is its uniId because uniId is the INTEGER PRIMARY
      // KEY.
      final long _result = __insertionAdapterOfLikePointBean.insertAndReturnId(likePoint);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction and released in finally,
    // so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindString(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<LikePointBean> getAll() {
    // Without ORDER BY, SQLite guarantees no row order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from likePoint", 0);
    return query(_statement);
  }

  @Override
  public LikePointBean findById(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from likePoint where id = ?", 1);
    _statement.bindString(1, id);
    final List<LikePointBean> _rows = query(_statement);
    // Null when no row matches; with duplicate ids, only the first row the query yields is
    // returned.
    return _rows.isEmpty() ? null : _rows.get(0);
  }

  private List<LikePointBean> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUniId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniId");
      // Sized from the row count so the list doesn't grow while it fills.
      final List<LikePointBean> _result = new ArrayList<LikePointBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LikePointBean _item = new LikePointBean(_cursor.getString(_cursorIndexOfTitle),
            _cursor.getString(_cursorIndexOfIcon), _cursor.getString(_cursorIndexOfLng),
            _cursor.getString(_cursorIndexOfLat), _cursor.getString(_cursorIndexOfAddress),
            _cursor.getString(_cursorIndexOfId));
        // uniId is not a constructor argument, so it is set after construction.
        _item.setUniId(_cursor.getInt(_cursorIndexOfUniId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to Room's pool even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final LikePointBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike insertPoint, this discards the new uniId.
      __insertionAdapterOfLikePointBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final LikePointBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 1 for a matching uniId, 0 otherwise.
      final int _total = __updateAdapterOfLikePointBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LikePointBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A fresh bean with uniId 0 matches no row, because autoincrement keys start at 1.
      __deletionAdapterOfLikePointBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
