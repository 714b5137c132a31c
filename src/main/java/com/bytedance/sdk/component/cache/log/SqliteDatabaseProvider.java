/*
 * Supplies the SQLite database and the cache table names through one shared INSTANCE that
 * implements ConfigSnapshot. The database is opened once with double-checked locking on the
 * provider, then reused for every later call whatever Context is passed. The primary, secondary,
 * store and legacy names are decoded constants, and both custom names are null.
 */
package com.bytedance.sdk.component.cache.log;

import strings.StringDecoder2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.component.cache.flush.CacheFlusher;
import com.bytedance.sdk.component.cache.store.ConfigSnapshot;

public class SqliteDatabaseProvider implements ConfigSnapshot {

    public static final SqliteDatabaseProvider INSTANCE = new SqliteDatabaseProvider();
    private volatile SQLiteDatabase database;

    @Override
    public SQLiteDatabase getDatabase(Context context) {
        // Double-checked locking relies on the volatile field, so a thread that sees a non-null
        // reference also sees the fully opened database.
        if (this.database == null) {
            synchronized (this) {
                if (this.database == null) {
                    this.database = new CacheDbHelper(context).getWritableDatabase();
                    CacheFlusher.flushCache(StringDecoder2.decodeString(""));
                }
            }
        }
        return this.database;
    }

    @Override
    public String getSecondaryTableName() {
        return StringDecoder2.decodeString("");
    }

    @Override
    public String getPrimaryTableName() {
        return StringDecoder2.decodeString("");
    }

    @Override
    public String getCustomTableName() {
        return null;
    }

    @Override
    public String getStoreTableName() {
        return StringDecoder2.decodeString("");
    }

    @Override
    public String getLegacyTableName() {
        return StringDecoder2.decodeString("");
    }

    @Override
    public String getCustomLegacyTableName() {
        return null;
    }

}
