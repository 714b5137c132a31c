/*
 * Deletes the database rows whose category matches the fixed value 0 set in the constructor, and
 * any failure is silently ignored.
 */
package app.cache;

import app.sync2.DebugLog;

public final class CacheDeleteTask implements Runnable {
    public final int category;
    public final CacheDatabase cacheDatabase;

    public CacheDeleteTask(CacheDatabase cacheDatabase) {
        this.cacheDatabase = cacheDatabase;
        this.category = 0;
    }

    @Override
    public final void run() {
        try {
            cacheDatabase.dbHelper.getWritableDatabase().delete(DebugLog.decodeString(""), DebugLog.decodeString(""), new String[]{String.valueOf(category)});
        } catch (Throwable unused) {
        }
    }
}
