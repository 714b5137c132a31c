/*
 * Declares a RoomDatabase subclass with six abstract accessors, each returning one data-access
 * type; the activities reach the settings table through getSettingsDao on a shared instance.
 */
package com.pritevik.healthly.lifestyle.health.database;

import dao.CounterTable;
import dao.DataDao;
import dao.ItemSource;
import dao.RecordSource;
import dao.SettingsTable;
import dao.SnapshotTable;

import androidx.room.RoomDatabase;

public abstract class SmartDatabase extends RoomDatabase {


    public abstract CounterTable getRecordDao();

    public abstract DataDao getMealDao();

    public abstract SettingsTable getSettingsDao();

    public abstract SnapshotTable getSnapshotTable();
    public abstract RecordSource getNotifyDao();
    public abstract ItemSource getItemSource();

}
