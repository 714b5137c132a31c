package app.db.dao;

import app.sync2.DebugLog;

import app.schema.VersionMigration;
import app.storage.WritableDatabase;

/**
 * Migrates the schema from version 2 to version 3.
 */
public final class MigrationV2ToV3 extends VersionMigration {
  public MigrationV2ToV3() {
    super(2, 3);
  }

  @Override
  public void migrate(final WritableDatabase _db) {
    _db.execSQL(DebugLog.decodeString(""));
    _db.execSQL(DebugLog.decodeString(""));
  }
}
