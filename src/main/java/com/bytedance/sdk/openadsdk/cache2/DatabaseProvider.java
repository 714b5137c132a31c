/*
 * Singleton handed to ImageLoader as its database config: it names the event, stats, track and
 * monitor tables, supplies null for the extra event and stats tables, and opens the SQLite
 * database on demand.
 */
package com.bytedance.sdk.openadsdk.cache2;

import strings.StringDecoder;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.component.cache.store.ConfigSnapshot;
import com.bytedance.sdk.component.cache.flush.CacheFlusher;
import com.bytedance.sdk.openadsdk.core.AdDbManager;

public class DatabaseProvider implements ConfigSnapshot {
    public static final DatabaseProvider instance = new DatabaseProvider();

    /**
     * volatile so a thread that skips the lock in getDatabase still sees a fully assigned
     * reference.
     */
    private volatile SQLiteDatabase database;

    @Override
    public String getEventTable() {
        return StringDecoder.decode("");
    }

    @Override
    public String getStatsTable() {
        return StringDecoder.decode("");
    }

    @Override
    public String getExtraEventTable() {
        return null;
    }

    @Override
    public String getTrackTable() {
        return StringDecoder.decode("");
    }

    @Override
    public String getMonitorTable() {
        return StringDecoder.decode("");
    }

    @Override
    public String getExtraStatsTable() {
        return null;
    }

    @Override
    public SQLiteDatabase getDatabase(Context context) {
        // Double-checked locking: the first call fetches the database from AdDbManager and runs
        // CacheFlusher.flushCache once; later calls return the cached handle without locking.
        if (database == null) {
            synchronized (this) {
                if (database == null) {
                    database = AdDbManager.get(context).getDbHelper().getDatabase();
                    CacheFlusher.flushCache(StringDecoder.decode(""));
                }
            }
        }
        return database;
    }
}
