package com.pritevik.healthly.lifestyle.health.database;

import dao.CounterTable;
import dao.DataDao;
import dao.ItemSource;
import dao.RecordSource;
import dao.SettingsTable;
import dao.SnapshotTable;

import app.core4.Database;

public abstract class SmartDatabase extends Database {


    public abstract CounterTable getRecordDao();

    public abstract DataDao getMealDao();

    public abstract SettingsTable getSettingsDao();

    public abstract SnapshotTable getSnapshotTable();
    public abstract RecordSource getNotifyDao();
    public abstract ItemSource getItemSource();

}
