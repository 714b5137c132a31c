/*
 * Opens a version-1 SQLite database for the AdDatabase manager and wraps opening in a recovery
 * path. getWritableDatabase refuses to open within an hour of a recorded failure. When an open
 * fails, it stamps the failure time in the shared timestampStore, deletes the database file and
 * retries once, clearing the stamp only if the retry works. onCreate only sets file permissions,
 * while onOpen runs a fixed sequence of SqliteTableUtil.ensureColumns checks each time a
 * connection opens. Upgrade and downgrade are no-ops, so no migration runs.
 */
package app.sync2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper2 extends SQLiteOpenHelper {
    /**
     * Source of the core, the failure timestampStore and the column arrays passed to onOpen.
     */
    public final AdDatabase manager;

    public DatabaseHelper2(AdDatabase manager, Context context) {
        // A null cursor factory means the default cursors are used; the version is fixed at 1.
        super(
                context,
                DebugLog.decodeString(""),
                null,
                1
        );
        this.manager = manager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No tables are built here; the schema checks run in onOpen, which the base helper calls
        // after creation.
        SqliteTableUtil.fixFilePermissions(
                manager.core.getAuthClient(),
                db
        );
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        DatabaseState timestampStore = manager.timestampStore;
        // The result is discarded; the call only throws NullPointerException when core is null.
        manager.core.getClass();

        // Refuse to open again within an hour of the last failure
        boolean safe =
                timestampStore.lastFailure == 0 ||
                        timestampStore.clock.now() - timestampStore.lastFailure >=
                                3600000L;

        // A lastFailure of 0 means no failure is recorded. Example: with a failure stamped at
        // 1,000,000 ms and now at 2,000,000 ms, the gap of 1,000,000 is below 3,600,000, so this
        // throws; from 4,600,000 ms on, opening is allowed again.
        if (!safe) {
            throw new SQLiteException(
                    DebugLog.decodeString("")
            );
        }

        try {
            // First attempt; a success returns without touching lastFailure.
            SQLiteDatabase db = super.getWritableDatabase();
            return db;
        } catch (SQLiteException e) {

            // Stamped before recovery so that, if the retry also fails, the guard above rejects
            // calls for the next hour.
            manager.timestampStore.lastFailure =
                    manager.timestampStore.clock.now();

            manager.core.getAuthClient().registry.logInfo(
                    DebugLog.decodeString("")
            );

            manager.core.getClass();

            // Delete the broken database file and try once more
            String rawPath =
                    DebugLog.decodeString("");

            // A failed delete is only logged; the retry still runs against whatever file remains.
            if (!manager.core.appContext.getDatabasePath(rawPath).delete()) {
                manager.core.getAuthClient().registry.logDebug(
                        rawPath,
                        DebugLog.decodeString("")
                );
            }

            try {
                SQLiteDatabase db = super.getWritableDatabase();
                // Reset only after a successful retry, so the next call is not throttled.
                manager.timestampStore.lastFailure = 0;
                return db;
            } catch (SQLiteException e2) {
                manager.core.getAuthClient().registry.logDebug(
                        e2,
                        DebugLog.decodeString("")
                );

                // lastFailure keeps the stamp set above, so callers within the hour fail fast at
                // the guard instead of retrying.
                throw e2;
            }
        }
    }

    /**
     * The version is fixed at 1 here, so existing data gets no migration step.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Overridden as a no-op so that opening a file with a higher stored version does not hit the
     * base class's default downgrade exception.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Runs on every open, including right after onCreate for a new file. Each call passes the
        // auth client, the database, three decoded strings and an optional column array from
        // AdDatabase, and the calls run in this fixed order.
        SqliteTableUtil.ensureColumns(
                manager.core.getAuthClient(),
                db,
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                AdDatabase.contentColumns
        );
        // Here and in the later calls, null is passed in place of a column array.
        SqliteTableUtil.ensureColumns(
                manager.core.getAuthClient(),
                db,
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                null
        );
        SqliteTableUtil.ensureColumns(
                manager.core.getAuthClient(),
                db,
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                AdDatabase.keyColumns
        );
        SqliteTableUtil.ensureColumns(
                manager.core.getAuthClient(),
                db,
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                AdDatabase.adColumns
        );
        SqliteTableUtil.ensureColumns(
                manager.core.getAuthClient(),
                db,
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                AdDatabase.viewColumns
        );
        SqliteTableUtil.ensureColumns(
                manager.core.getAuthClient(),
                db,
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                null
        );
        SqliteTableUtil.ensureColumns(
                manager.core.getAuthClient(),
                db,
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                AdDatabase.sessionColumns
        );
        SqliteTableUtil.ensureColumns(
                manager.core.getAuthClient(),
                db,
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                AdDatabase.stateColumns
        );
        SqliteTableUtil.ensureColumns(
                manager.core.getAuthClient(),
                db,
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                AdDatabase.versionColumns
        );
        SqliteTableUtil.ensureColumns(
                manager.core.getAuthClient(),
                db,
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                null
        );
        SqliteTableUtil.ensureColumns(
                manager.core.getAuthClient(),
                db,
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                AdDatabase.tagColumns
        );
        SqliteTableUtil.ensureColumns(
                manager.core.getAuthClient(),
                db,
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                null
        );
        SqliteTableUtil.ensureColumns(
                manager.core.getAuthClient(),
                db,
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                null
        );
        SqliteTableUtil.ensureColumns(
                manager.core.getAuthClient(),
                db,
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                DebugLog.decodeString(""),
                null
        );
    }
}
