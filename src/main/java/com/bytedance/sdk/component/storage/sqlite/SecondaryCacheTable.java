/*
 * Reuses all of CacheTable's load, save and delete logic on the secondary table. It overrides only
 * the table name, taken from the store config, and the entry type, so records loaded from here get
 * kind 1 instead of 2, while the entry flag stays 0. getSecondaryCreateSql builds this table's
 * CREATE statement, which CacheDbHelper runs after the primary one.
 */
package com.bytedance.sdk.component.storage.sqlite;

import strings.StringDecoder2;

import android.content.Context;

import com.bytedance.sdk.component.cache.CacheManager;
import com.bytedance.sdk.component.event.cache.entry.config.CacheConfig;

public class SecondaryCacheTable extends CacheTable {

    public SecondaryCacheTable(Context context, CacheConfig cacheConfig) {
        super(context, cacheConfig);
    }

    /**
     * The inherited loadEntries, saveEntry and delete methods read and write the same column names
     * as the primary table, so this statement must create those columns too.
     */
    public static String getSecondaryCreateSql() {
        return StringDecoder2.decodeString("") +
                CacheManager.getInstance().getStoreConfig().getSecondaryTableName() + StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("") +
                StringDecoder2.decodeString("");
    }

    @Override
    public String getTableName() {
        return CacheManager.getInstance().getStoreConfig().getSecondaryTableName();
    }

    @Override
    public byte getEntryType() {
        return 1;
    }

    @Override
    public byte getEntryFlag() {
        return 0;
    }

}
