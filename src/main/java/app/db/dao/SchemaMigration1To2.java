package app.db.dao;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migrates the schema from version 1 to version 2; the code records no statements for this step.
 */
public final class SchemaMigration1To2 extends Migration {
  public SchemaMigration1To2() {
    super(1, 2);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase _db) {
  }
}
