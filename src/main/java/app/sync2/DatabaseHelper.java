/*
 * Opens the SQLite database behind SqliteStore. It sets file permissions when the database is
 * created and makes sure the columns exist on each open. If opening for writing fails for any
 * reason except a lock, it deletes the database file and tries one more time. Upgrades and
 * downgrades do nothing.
 */
package app.sync2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

    public final SqliteStore owner;

    public DatabaseHelper(SqliteStore store, Context context) {
        // Schema version 1 is passed with a null cursor factory, so the default cursors are used.
        super(context, DebugLog.decodeString(""), null, 1);
        this.owner = store;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // Runs only when the database file is first created, before any open.
        SqliteTableUtil.fixFilePermissions(this.owner.app.getAuthClient(), sQLiteDatabase);
    }

    /**
     * Left empty, so a version change keeps the existing tables as they are.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onDowngrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onOpen(SQLiteDatabase sQLiteDatabase) {
        // Runs on every open, so columns added later are checked even on databases created
        // earlier.
        SqliteTableUtil.ensureColumns(this.owner.app.getAuthClient(), sQLiteDatabase, DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), null);
    }

    // On a failed open the database file is deleted and opening is tried once more.
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final SQLiteDatabase getWritableDatabase() throws SQLiteException {
        try {
            return super.getWritableDatabase();
        } catch (SQLiteDatabaseLockedException e) {
            throw e;
        } catch (SQLiteException e) {
            this.owner.app.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
            String name = DebugLog.decodeString("");
            // If the delete fails, this is only logged and the retry still goes ahead.
            if (!this.owner.app.appContext.getDatabasePath(name).delete()) {
                this.owner.app.getAuthClient().errorLog.logDebug(name, DebugLog.decodeString(""));
            }
            try {
                return super.getWritableDatabase();
            } catch (SQLiteException e2) {
                this.owner.app.getAuthClient().errorLog.logDebug(e2, DebugLog.decodeString(""));
                // After a second failure the method returns null instead of throwing, so callers
                // must check for null.
                return null;
            }
        }
    }
}
