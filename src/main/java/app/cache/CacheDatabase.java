/*
 * Looks up cache entries by category and key, first in per-category in-memory maps and then in the
 * SQLite table opened through CacheDbHelper. A database hit is stored in the matching map, so
 * later lookups for it skip the query. The executor and the shared insertStatement are public, and
 * CacheInsertTask compiles and reuses that statement on this object.
 */
package app.cache;

import app.sync2.DebugLog;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.component.executor2.h;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CacheDatabase {
    public static volatile CacheDatabase instance;
    public final CacheDbHelper dbHelper;
    public final ThreadPoolExecutor executor;
    public volatile SQLiteStatement insertStatement;
    /**
     * Only categories 0 and 1 get a map, so lookups for any other category always go to the
     * database and are never cached in memory.
     */
    public final SparseArray<Map<String, CacheEntry>> caches;

    public CacheDatabase(Context context) {
        this.caches = new SparseArray<>(2);
        // With zero core threads, at most one thread and an unbounded deque, queued tasks run one
        // at a time in submission order, and the idle thread ends after 60 seconds.
        this.executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingDeque<>(), new h(5, DebugLog.decodeString("")));
        this.dbHelper = new CacheDbHelper(context.getApplicationContext());
        this.caches.put(0, new ConcurrentHashMap<>());
        this.caches.put(1, new ConcurrentHashMap<>());
    }

    public final CacheEntry findEntry(int category, String key) {
        // A null or empty key returns null without touching the map or the database.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Map<String, CacheEntry> map = this.caches.get(category);
        CacheEntry item = map == null ? null : map.get(key);
        if (item != null) {
            return item;
        }
        CacheEntry result = null;
        try {
            // Key and category are the selection arguments, null selects all columns, and the last
            // argument is the row limit.
            Cursor query = this.dbHelper.getReadableDatabase().query(DebugLog.decodeString(""), null, DebugLog.decodeString(""), new String[]{key, String.valueOf(category)}, null, null, null, DebugLog.decodeString(""));
            if (query != null) {
                // Only the first row is read, even if several match.
                if (query.getCount() > 0 && query.moveToNext()) {
                    String entryKey = query.getString(query.getColumnIndex(DebugLog.decodeString("")));
                    String content = query.getString(query.getColumnIndex(DebugLog.decodeString("")));
                    int timestamp = query.getInt(query.getColumnIndex(DebugLog.decodeString("")));
                    String tag = query.getString(query.getColumnIndex(DebugLog.decodeString("")));
                    item = new CacheEntry(timestamp, category, entryKey, content, tag);
                } else {
                    item = null;
                }
                query.close();
                result = item;
            }
            // Misses are not cached, so a missing key queries the database again on every call.
            if (result != null && map != null) {
                map.put(key, result);
            }
            return result;
        } catch (Throwable unused) {
            return null;
        }
    }
}
