/*
 * Keeps one SQLiteOpenHelper per process over wxmap.db, whose kv table maps a text key to a text
 * value; get reads one row and put inserts or replaces it.
 */
package com.belrarex.wxmap.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A persistent string store (key to value) in the app's SQLite database; it outlives the
 * process, so flags such as the privacy consent are asked once.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, "wxmap.db", null, 1);
    }

    /**
     * synchronized, so two threads asking at once still end up sharing one helper.
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is stored so that the helper does not hold on to the
            // activity or service that asked first.
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE kv (key TEXT PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stored value, or null when the key was never put. */
    public String get(String key) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT value FROM kv WHERE key = ?", new String[]{key})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    public void put(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // The primary key on key makes a second put for the same key replace the row: put(k, "1")
        // then put(k, "2") leaves get(k) returning "2".
        getWritableDatabase().insertWithOnConflict("kv", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
