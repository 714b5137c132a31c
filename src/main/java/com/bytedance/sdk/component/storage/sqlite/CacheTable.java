/*
 * Stores cache entries as rows in the primary table. saveEntry encrypts an entry's JSON and
 * inserts it with a timestamp. loadEntries reads rows back into JsonCacheRecord objects,
 * decrypting flagged payloads, and removeEntries and deleteEntries delete rows by id in chunks.
 * All database access goes through CacheOps. getTableName, getEntryType and getEntryFlag are the
 * hooks SecondaryCacheTable overrides to reuse this logic on another table. Public methods are
 * synchronized on the instance, and pendingKeys collects, during loadEntries, the ids of rows with
 * empty payloads, which are deleted when loading ends.
 */
package com.bytedance.sdk.component.storage.sqlite;

import strings.StringDecoder2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.bytedance.sdk.component.cache.CacheManager;
import com.bytedance.sdk.component.event.cache.entry.CacheEntry;
import com.bytedance.sdk.component.event.cache.entry.config.CacheConfig;
import com.bytedance.sdk.component.cache.core.record.json.JsonCacheRecord;
import com.bytedance.sdk.component.executor.MemoryLimits;
import com.bytedance.sdk.component.executor.TaskDispatcher;
import com.bytedance.sdk.component.cache.flush.CacheFlusher;
import com.bytedance.sdk.component.event.cache.flush.StatsCounter;
import com.bytedance.sdk.component.cache.flush.StatsReporter;
import com.bytedance.sdk.component.cache.log.CacheOps;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class CacheTable {

    private final Context context;
    private CacheConfig policy;
    /**
     * Cleared at the start of loadEntries and again after its pending ids are deleted.
     */
    public List<String> pendingKeys = new ArrayList<>();

    /**
     * Builds the primary table's CREATE statement from decoded fragments around the name taken
     * from the store config. CacheDbHelper runs it, so its columns must match the column names
     * used by saveEntry and loadEntries.
     */
    public static String getCreateTableSql() {
        return StringDecoder2.decodeString("") +
                CacheManager.getInstance().getStoreConfig().getPrimaryTableName() + StringDecoder2.decodeString("") +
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

    public CacheTable(Context context, CacheConfig cacheConfig) {
        this.context = context;
        this.policy = cacheConfig;
        // A null config is replaced by CacheConfig.getDefault().
        if (this.policy == null) {
            this.policy = CacheConfig.getDefault();
        }
    }

    public String getTableName() {
        return CacheManager.getInstance().getStoreConfig().getPrimaryTableName();
    }

    public byte getEntryType() {
        return 2;
    }

    public byte getEntryFlag() {
        return 0;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Takes the first value of the single projected column as the count. With an EmptyCursor,
     * getInt still gives 0. Any Exception is caught with the count left at 0, while Errors are
     * rethrown after the cursor is closed.
     */
    public synchronized int getCount() {
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = CacheOps.query(getContext(), getTableName(), new String[]{StringDecoder2.decodeString("")}, null, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
            }
            return count;
        } catch (Exception e) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                }
            }
            return count;
        } catch (Throwable throwable) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                }
            }
            throw throwable;
        }
    }

    public synchronized List<CacheEntry> loadEntries(int limitType, String orderBy) {
        String orderByWithLimit;
        long limit = MemoryLimits.computeLimit(limitType, getContext());
        // When the limit is 0 or less, or orderBy is empty, no ordering or limit is passed and
        // every row comes back. Otherwise a limit of 50 gives orderBy, then the decoded separator,
        // then 50.
        if (limit <= 0 || TextUtils.isEmpty(orderBy)) {
            orderByWithLimit = null;
        } else {
            orderByWithLimit = orderBy + StringDecoder2.decodeString("") + limit;
        }
        LinkedList<CacheEntry> entries = new LinkedList<>();
        this.pendingKeys.clear();
        // Projects the three columns read below: id, payload and the encryption flag.
        Cursor query = CacheOps.query(getContext(), getTableName(), new String[]{StringDecoder2.decodeString(""), StringDecoder2.decodeString(""), StringDecoder2.decodeString("")}, null, null, null, null, orderByWithLimit);
        if (query != null) {
            try {
                while (query.moveToNext()) {
                    try {
                        String id = query.getString(query.getColumnIndex(StringDecoder2.decodeString("")));
                        String payload = query.getString(query.getColumnIndex(StringDecoder2.decodeString("")));
                        // Stored payloads flagged with 1 are encrypted.
                        if (query.getInt(query.getColumnIndex(StringDecoder2.decodeString(""))) == 1) {
                            payload = CacheManager.getInstance().getEncryptor().decrypt(payload);
                        }
                        // Rows whose payload is empty after decryption are put in pendingKeys
                        // instead of being returned, so they are deleted once the cursor closes.
                        if (TextUtils.isEmpty(payload)) {
                            this.pendingKeys.add(id);
                        } else {
                            JSONObject json = new JSONObject(payload);
                            JsonCacheRecord record = new JsonCacheRecord(id, json);
                            // State and kind come from the overridable hooks, so primary rows get
                            // kind 2 and rows from SecondaryCacheTable get kind 1.
                            record.setState(getEntryFlag());
                            record.setKind(getEntryType());
                            CacheFlusher.flushCache(StringDecoder2.decodeString("") + json.optString(StringDecoder2.decodeString("")) + " " + ((int) record.getKind()));
                            entries.add(record);
                        }
                    } catch (Throwable throwable) {
                        // A row that fails to decrypt or parse is logged and skipped but not
                        // deleted, so it is read again on the next load.
                        CacheFlusher.flushCacheError(throwable.getMessage());
                    }
                }
            } finally {
                try {
                    // The cursor is closed before pending ids are deleted. Exceptions here are
                    // swallowed, so the entries already loaded are still returned.
                    query.close();
                    if (!this.pendingKeys.isEmpty()) {
                        deleteEntries(this.pendingKeys);
                        this.pendingKeys.clear();
                    }
                } catch (Exception e) {
                }
            }
        }
        return entries;
    }

    /**
     * A null or empty list does nothing. Otherwise each entry is reported to StatsReporter, and
     * then all the ids are deleted in chunks of 999.
     */
    public synchronized void removeEntries(List<CacheEntry> list) {
        if (list != null) {
            if (list.size() != 0) {
                LinkedList ids = new LinkedList();
                for (CacheEntry entry : list) {
                    ids.add(entry.getId());
                    StatsReporter.reportRequest(entry);
                }
                deleteByIds(StringDecoder2.decodeString(""), ids, 999);
            }
        }
    }

    public synchronized List<CacheEntry> loadEntriesByPolicy(String orderBy) {
        if (this.policy == null) {
            return new ArrayList<>();
        }
        // Uses the limit type from the policy, so the row cap follows the configured CacheConfig.
        return loadEntries(this.policy.getLimitType(), orderBy);
    }

    /**
     * Entries with null JSON or an empty id are logged as a warning and skipped. If encryption
     * returns empty text, nothing is inserted and nothing is logged. Otherwise the row gets the
     * id, the ciphertext, the current time in milliseconds, and two integer columns set to 0 and
     * 1.
     */
    public synchronized void saveEntry(CacheEntry entry) {
        JSONObject json = entry.toJson();
        if (json == null || TextUtils.isEmpty(entry.getId())) {
            CacheFlusher.flushCacheWarning(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder2.decodeString(""), entry.getId());
        String encrypted = CacheManager.getInstance().getEncryptor().encrypt(json.toString());
        if (!TextUtils.isEmpty(encrypted)) {
            contentValues.put(StringDecoder2.decodeString(""), encrypted);
            contentValues.put(StringDecoder2.decodeString(""), Long.valueOf(System.currentTimeMillis()));
            contentValues.put(StringDecoder2.decodeString(""), Integer.valueOf(0));
            contentValues.put(StringDecoder2.decodeString(""), 1);
            CacheOps.insert(getContext(), getTableName(), contentValues);
        }
    }

    public synchronized boolean isOverLimit(int limitType) {
        if (this.policy == null) {
            return false;
        }
        // The table counts as full once the row count reaches the maximum: with a maximum of 100,
        // a count of 100 already returns true.
        return getCount() >= this.policy.getMaxCount();
    }

    /**
     * Logs the list size, deletes by id in chunks of 999, then adds the number of ids requested,
     * not the rows actually deleted, to the delete statistic.
     */
    public synchronized void deleteEntries(List<String> list) {
        CacheFlusher.flushCache(StringDecoder2.decodeString("") + list.size());
        deleteByIds(StringDecoder2.decodeString(""), list, 999);
        StatsCounter.add(TaskDispatcher.StatKeys.getDeleteStatKey(), list.size());
    }

    // Deletes the rows whose column matches the values, in chunks of bound arguments.
    private void deleteByIds(String column, List<?> list, int chunkSize) {
        int size = list.size();
        // For 2,500 ids and a chunk size of 999, this issues three deletes of 999, 999 and 502
        // ids, each with its own IN list of ? placeholders.
        for (int start = 0; start < size; start += chunkSize) {
            List<?> chunk = list.subList(start, Math.min(start + chunkSize, size));
            String[] args = new String[chunk.size()];
            StringBuilder placeholders = new StringBuilder();
            for (int i = 0; i < args.length; i++) {
                // Each value is bound as its String.valueOf text, so a null id is bound as the
                // text null.
                args[i] = String.valueOf(chunk.get(i));
                if (i > 0) {
                    placeholders.append(',');
                }
                placeholders.append('?');
            }
            CacheOps.delete(getContext(), getTableName(), column + " IN (" + placeholders + ")", args);
        }
    }

}
