/*
 * Moves the schema from version 2 to 3 by running two SQL statements in order, their text taken
 * from DebugLog.decodeString.
 */
package app.db.dao;

import app.sync2.DebugLog;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migrates the schema from version 2 to version 3.
 */
public final class MigrationV2ToV3 extends Migration {
  public MigrationV2ToV3() {
    super(2, 3);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase _db) {
    _db.execSQL(DebugLog.decodeString(""));
    _db.execSQL(DebugLog.decodeString(""));
  }
}
