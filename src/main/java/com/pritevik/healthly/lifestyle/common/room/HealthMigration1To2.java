/*
 * Upgrades the database schema from version 1 to 2 by running two SQL statements, each text
 * produced by DebugLog.decodeString when the migration runs.
 */
package com.pritevik.healthly.lifestyle.common.room;

import app.sync2.DebugLog;
import androidx.room.migration.Migration;


import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room 数据库版本升级至版本2
 */
public final class HealthMigration1To2 extends Migration {

    public final HealthDatabase.DatabaseCallback callback = new HealthDatabase.DatabaseCallback();

    public HealthMigration1To2() {
        // These are the start and end versions, so Room picks this migration only for an upgrade
        // from 1 to 2.
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL(DebugLog.decodeString(""));
        database.execSQL(DebugLog.decodeString(""));
    }
}
