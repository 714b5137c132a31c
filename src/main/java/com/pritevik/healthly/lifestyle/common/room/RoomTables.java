package com.pritevik.healthly.lifestyle.common.room;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;

/**
 * Empties every table of a Room database (the work of RoomDatabase.clearAllTables for both databases:
 * their table names are read from sqlite_master, Room's own tables are kept).
 */
public final class RoomTables {
  public static void clearAll(final RoomDatabase database) {
    database.assertNotMainThread();
    final SupportSQLiteDatabase _db = database.getOpenHelper().getWritableDatabase();
    final ArrayList<String> _tables = new ArrayList<String>();
    final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = ? AND name NOT IN (?, ?, ?)", new Object[]{"table", "android_metadata", "room_master_table", "sqlite_sequence"});
    try {
      while (_cursor.moveToNext()) {
        _tables.add(_cursor.getString(0));
      }
    } finally {
      _cursor.close();
    }
    try {
      database.beginTransaction();
      for (String _table : _tables) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
