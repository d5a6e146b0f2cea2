/*
 * Builds and checks the database from one schema array, TABLES, which drives table creation,
 * dropping, validation and clearing alike, so a column changed there changes all four.
 * RoomOpenHelper calls createAllTables on a new file, validates the existing schema on open and
 * keeps the identity hash in room_master_table. The three DAOs are created on first use, one per
 * database instance, and then shared.
 */
package com.belrarex.wxmap.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room database of {@link MyDataBase} (version 1): the likePoint, trackLine and trackStart
 * tables, each keyed by an autoincrement uniId.
 */
public final class MyDataBase_Impl extends MyDataBase {
  /**
   * On open, RoomOpenHelper compares this with the hash stored in room_master_table, and a
   * different stored hash makes opening fail. A schema change therefore needs a new hash.
   */
  private static final String IDENTITY_HASH = "c3786f5ad97529b2777298a40067d5ae";

  /** Per table: its name, then column name and SQLite type pairs, uniId last as the key. */
  private static final String[][] TABLES = {
      {"likePoint", "title", "TEXT", "icon", "TEXT", "lng", "TEXT", "lat", "TEXT", "address", "TEXT",
          "id", "TEXT"},
      {"trackLine", "type", "TEXT", "trackTime", "INTEGER", "distance", "REAL", "during", "INTEGER",
          "lng", "REAL", "lat", "REAL", "address", "TEXT", "id", "TEXT"},
      {"trackStart", "type", "TEXT", "startTime", "INTEGER", "endTime", "INTEGER", "distance", "REAL",
          "during", "INTEGER", "startAddress", "TEXT", "endAddress", "TEXT", "id", "TEXT"},
  };

  /**
   * Volatile so the double-checked creation in the DAO getters publishes a fully built DAO to
   * other threads.
   */
  private volatile LikePointDao _likePointDao;

  private volatile TrackLineDao _trackLineDao;

  private volatile TrackStartDao _trackStartDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        for (String[] table : TABLES) {
          final StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `" + table[0] + "` (");
          for (int i = 1; i < table.length; i += 2) {
            // Every listed column becomes NOT NULL and uniId is appended last, e.g. likePoint ends
            // with `id` TEXT NOT NULL, `uniId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL.
            sql.append('`').append(table[i]).append("` ").append(table[i + 1]).append(" NOT NULL, ");
          }
          db.execSQL(sql.append("`uniId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)").toString());
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 with INSERT OR REPLACE keeps exactly one identity row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        for (String[] table : TABLES) {
          // Drops only the three app tables; room_master_table stays and is rewritten by the next
          // createAllTables.
          db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
        }
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        for (String[] table : TABLES) {
          final Map<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>();
          for (int i = 1; i < table.length; i += 2) {
            // The expected columns mirror createAllTables: every listed column is non-null and
            // outside the key (position 0), and uniId is the only key column (position 1).
            _columns.put(table[i], new TableInfo.Column(table[i], table[i + 1], true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          }
          _columns.put("uniId", new TableInfo.Column("uniId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
          final TableInfo _info = new TableInfo(table[0], _columns, new HashSet<TableInfo.ForeignKey>(), new HashSet<TableInfo.Index>());
          // Reads the live table's schema; the first table that differs ends validation, with both
          // descriptions in the message.
          final TableInfo _existing = TableInfo.read(db, table[0]);
          if (!_info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, table[0] + "(com.belrarex.wxmap.database).\n Expected:\n" + _info + "\n Found:\n" + _existing);
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so only the three named tables are tracked for changes.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
        "likePoint", "trackLine", "trackStart");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // All three tables are emptied in one transaction, so either all rows go or none do.
      for (String[] table : TABLES) {
        _db.execSQL("DELETE FROM `" + table[0] + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes back to the main
      // file. VACUUM then runs only when no outer transaction is still open, because SQLite
      // refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO declares an empty converter list, so no type converter is required.
    _typeConvertersMap.put(LikePointDao.class, LikePointDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackLineDao.class, TrackLineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackStartDao.class, TrackStartDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public LikePointDao likePointDao() {
    // Double-checked: the unlocked read avoids locking once the DAO exists, and the second check
    // inside the lock stops two threads from each creating one.
    if (_likePointDao == null) {
      synchronized (this) {
        if (_likePointDao == null) {
          _likePointDao = new LikePointDao_Impl(this);
        }
      }
    }
    return _likePointDao;
  }

  @Override
  public TrackLineDao trackLineDao() {
    if (_trackLineDao == null) {
      synchronized (this) {
        if (_trackLineDao == null) {
          _trackLineDao = new TrackLineDao_Impl(this);
        }
      }
    }
    return _trackLineDao;
  }

  @Override
  public TrackStartDao trackStartDao() {
    if (_trackStartDao == null) {
      synchronized (this) {
        if (_trackStartDao == null) {
          _trackStartDao = new TrackStartDao_Impl(this);
        }
      }
    }
    return _trackStartDao;
  }
}
