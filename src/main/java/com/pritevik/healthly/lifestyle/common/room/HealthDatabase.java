/*
 * Declares the abstract database class, whose abstract accessor methods each hand out one DAO or
 * store type and leave building them to a concrete subclass; the nested spec class has no
 * migration hooks of its own.
 */
package com.pritevik.healthly.lifestyle.common.room;

import app.db.ConfigStore;
import app.db.DataSource;
import app.db.MainDao;
import app.db.PageDao;
import app.db.ReadableStore;
import app.db.RecordDao3;
import app.db.RecordRepository;
import app.db.SessionDao;
import app.db.SummaryDao;

import androidx.room.RoomDatabase;

import androidx.room.migration.AutoMigrationSpec;

public abstract class HealthDatabase extends RoomDatabase {
    public abstract ConfigStore configStore();

    public abstract ReadableStore sessionDao();

    public abstract PageDao reminderDao();

    public abstract SessionDao metricDao();

    public abstract SummaryDao noteDao();

    public abstract MainDao mainDao();

    public abstract RecordRepository roomDao();

    public abstract DataSource routeDao();

    public abstract RecordDao3 tableDao();

    /**
     * Empty auto-migration spec that overrides no callbacks; HealthMigration1To2 creates one as a
     * field.
     */
    public static final class DatabaseCallback implements AutoMigrationSpec {
    }
}
