/*
 * Opens the cache's SQLite database at schema version 3, creating its table on first use and
 * running migration statements when an older version is found.
 */
package app.cache;

import app.sync2.DebugLog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CacheDbHelper extends SQLiteOpenHelper {
    public CacheDbHelper(Context context) {
        super(context, DebugLog.decodeString(""), null, 3);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        database.execSQL(DebugLog.decodeString(""));
    }

    /**
     * Version 1 runs two statements and version 2 runs one; any other old version runs one
     * statement and then rebuilds the schema through onCreate.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion == 1) {
            database.execSQL(DebugLog.decodeString(""));
            database.execSQL(DebugLog.decodeString(""));
        } else if (oldVersion == 2) {
            database.execSQL(DebugLog.decodeString(""));
        } else {
            database.execSQL(DebugLog.decodeString(""));
            onCreate(database);
        }
    }
}
