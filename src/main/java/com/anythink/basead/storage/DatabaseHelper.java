/*
 * Opens a single shared SQLite database at schema version 3 through the platform's
 * SQLiteOpenHelper. A fresh database runs one create statement and then the same upgrade path that
 * an existing database takes. Database access methods catch any exception and return null.
 */
package com.anythink.basead.storage;

import app.sync2.DebugLog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Maintains the tables.
 *
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 3;

    private static DatabaseHelper instance;

    /**
     * Builds the helper on the first call only; later calls return the same object and ignore
     * their context argument.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context, DebugLog.decodeString(""), null);
        }
        return instance;
    }

    private DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DATABASE_VERSION);
    }

    /**
     * Callers must check for null, since any failure to open is swallowed here.
     */
    @Override
    public final synchronized SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = null;
        try {
            db = super.getWritableDatabase();
        } catch (Exception e) {
        }

        return db;
    }

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase db = null;
        try {
            db = super.getReadableDatabase();
        } catch (Exception e) {
        }

        return db;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(DebugLog.decodeString(""));

            onUpgrade(db, 1, DATABASE_VERSION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        while (oldVersion < newVersion) {
            switch (oldVersion) {
                case 2:
                    db.execSQL(DebugLog.decodeString(""));
            }


            oldVersion++;
        }
    }

    /**
     * Left empty, so a downgrade keeps the schema instead of the base class's default, which
     * throws.
     */
    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void createTables(SQLiteDatabase sqLiteDatabase) {
        try {
            sqLiteDatabase.execSQL(DebugLog.decodeString(""));

            onUpgrade(sqLiteDatabase, 1, DATABASE_VERSION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
