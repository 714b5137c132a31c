/*
 * Writes one CacheEntry to the database through a single insert statement stored on CacheDatabase,
 * so every run after the first reuses the compiled statement.
 */
package app.cache;

import app.sync2.DebugLog;

public final class CacheInsertTask implements Runnable {
    public final CacheEntry entry;
    public final CacheDatabase cacheDatabase;

    public CacheInsertTask(CacheDatabase cacheDatabase, CacheEntry entry) {
        this.cacheDatabase = cacheDatabase;
        this.entry = entry;
    }

    @Override
    public final void run() {
        try {
            // The first run compiles and stores the statement; later runs clear the old bindings
            // so no value from the previous entry remains.
            if (cacheDatabase.insertStatement == null) {
                cacheDatabase.insertStatement = cacheDatabase.dbHelper.getWritableDatabase().compileStatement(DebugLog.decodeString(""));
            } else {
                cacheDatabase.insertStatement.clearBindings();
            }
            // Indices 1 to 5 must match the placeholder order of the compiled SQL: key, content,
            // timestamp, category, tag.
            cacheDatabase.insertStatement.bindString(1, entry.key);
            cacheDatabase.insertStatement.bindString(2, entry.content);
            cacheDatabase.insertStatement.bindLong(3, entry.timestamp);
            cacheDatabase.insertStatement.bindLong(4, entry.category);
            cacheDatabase.insertStatement.bindString(5, entry.tag);
            // A null key, content or tag makes bindString throw before this insert, and the catch
            // below drops that entry without notice.
            cacheDatabase.insertStatement.executeInsert();
        } catch (Throwable unused) {
        }
    }
}
