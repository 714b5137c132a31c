/*
 * Opens and versions the cache SQLite database through one process-wide helper. On creation it
 * runs the base table statements and then createSchema, which runs two more statements and replays
 * upgrade steps 3 through 7. onOpen also calls createSchema, so that batch runs on every open and
 * not only once. onUpgrade advances one version at a time, so a new version needs both a new case
 * there and a higher value from getVersion.
 */
package com.anythink.core.common.cache2;

import app.sync2.DebugLog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CacheDbHelper extends DbHelper {
    private static CacheDbHelper instance;

    /**
     * Double-checked lazy creation. Only the first caller's context is used, reduced to its
     * application context so the helper does not keep an Activity alive.
     */
    public static CacheDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheDbHelper.class) {
                if (instance == null) {
                    instance = new CacheDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * All statements run inside one try, so the first failing statement is printed and the
     * remaining ones are skipped rather than thrown to the caller.
     */
    private static void createBaseTables(SQLiteDatabase database) {
        try {
            database.execSQL(DebugLog.decodeString(""));
            database.execSQL(DebugLog.decodeString(""));
            database.execSQL(DebugLog.decodeString(""));
            database.execSQL(DebugLog.decodeString(""));
            database.execSQL(DebugLog.decodeString(""));
            database.execSQL(DebugLog.decodeString(""));
            database.execSQL(DebugLog.decodeString(""));
            database.execSQL(DebugLog.decodeString(""));
            database.execSQL(DebugLog.decodeString(""));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    private void setupDatabase(SQLiteDatabase database) {
        createBaseTables(database);
        createSchema(database);
    }

    @Override // com.anythink.core.common.cache2.DbHelper
    public final void onCreate(SQLiteDatabase database) {
        createBaseTables(database);
        createSchema(database);
    }

    @Override // com.anythink.core.common.cache2.DbHelper
    public final String getDatabaseName() {
        return DebugLog.decodeString("");
    }

    /**
     * An exception from either statement or from any replayed upgrade step stops the rest of this
     * batch and is only printed.
     */
    private void createSchema(SQLiteDatabase database) {
        try {
            database.execSQL(DebugLog.decodeString(""));
            database.execSQL(DebugLog.decodeString(""));
            // Apply the version steps from 3 up to the current version
            onUpgrade(database, 3, 8);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    @Override // com.anythink.core.common.cache2.DbHelper
    public final void onOpen(SQLiteDatabase database) {
        createSchema(database);
    }

    @Override // com.anythink.core.common.cache2.DbHelper
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Example: oldVersion 5 and newVersion 8 run the steps for 5, 6 and 7, then stop. From 1
        // or 2 the base tables and schema are rebuilt, which replays steps 3 to 7, and the loop
        // then continues with the next version. Statements in cases 3 to 7 are not wrapped in a
        // try here.
        while (oldVersion < newVersion) {
            switch (oldVersion) {
                case 1:
                case 2:
                    createBaseTables(database);
                    createSchema(database);
                    break;
                case 3:
                    database.execSQL(DebugLog.decodeString(""));
                    break;
                case 4:
                    database.execSQL(DebugLog.decodeString(""));
                    database.execSQL(DebugLog.decodeString(""));
                    break;
                case 5:
                    database.execSQL(DebugLog.decodeString(""));
                    database.execSQL(DebugLog.decodeString(""));
                    break;
                case 6:
                    database.execSQL(DebugLog.decodeString(""));
                    break;
                case 7:
                    database.execSQL(DebugLog.decodeString(""));
                    break;
                default:
                    break;
            }
            oldVersion++;
        }
    }

    private CacheDbHelper(Context context) {
        super(context);
    }

    @Override // com.anythink.core.common.cache2.DbHelper
    public final int getVersion() {
        return 8;
    }
}
