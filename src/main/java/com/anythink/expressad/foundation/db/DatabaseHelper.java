/*
 * Singleton database helper that gives BaseDatabaseHelper a name, version 67 and the create and
 * upgrade callbacks. onCreate and onUpgrade both run the same fixed list of SQL statements, so an
 * upgrade re-runs the creation statements instead of a separate migration path. getInstance builds
 * the single instance from the application Context.
 */
package com.anythink.expressad.foundation.db;

import app.sync2.DebugLog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.anythink.expressad.ExpressConfig;

public class DatabaseHelper extends BaseDatabaseHelper {
    private volatile static DatabaseHelper instance = null;

    private DatabaseHelper(Context context) {
        super(context);
    }

    @Override
    public final String getDbName() {
        return DebugLog.decodeString("");
    }

    @Override
    public final int getVersion() {
        return 67;
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        createTables(database);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database) {
        // Delegates to onCreate, so an upgrade follows exactly the statement sequence and error
        // handling of createTables.
        onCreate(database);
    }

    private static void createTables(SQLiteDatabase database) {
        // The statements run in order inside one try, so an exception from any of them skips all
        // later ones. The error is printed only when ExpressConfig.debugEnabled is set.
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
            database.execSQL(DebugLog.decodeString(""));
        } catch (Exception e) {
            if (ExpressConfig.debugEnabled) {
                e.printStackTrace();
            }
        }
    }

    private static void noOp() {
    }

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    // Built from the application Context so the singleton does not retain the
                    // caller's Context. Contexts passed on later calls are ignored.
                    instance = new DatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
