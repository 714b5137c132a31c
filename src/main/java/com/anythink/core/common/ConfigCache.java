/*
 * Keeps an in-memory set of ids, loaded from a KeyTimeDao store and merged from incoming encoded
 * payloads, and exposes them as a JSON array of numbers. The constructor loads every stored
 * record. updateConfig decodes a payload into a map, keeps each entry that passes
 * JsonMapUtil.isAvailable, writes its key to the store, raises a counter in preferences, and
 * schedules removal of the oldest stored record. The instance is created lazily through
 * double-checked getInstance.
 */
package com.anythink.core.common;

import app.sync2.DebugLog;

import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.bidding.AdSourceConfig;
import com.anythink.core.common.cache2.CacheDbHelper;
import com.anythink.core.common.cache2.KeyTimeDao;
import com.anythink.core.common.stats.EncodeUtil;
import com.anythink.core.common.stats.JsonMapUtil;
import com.anythink.core.common.stats.PreferenceHelper;
import com.anythink.core.common.task.TaskExecutor;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public class ConfigCache {

    private static volatile ConfigCache instance;
    private final String tag = getClass().getSimpleName();

    public KeyTimeDao store;
    /**
     * Keys are the ids; only the key set is read, by getCachedIds.
     */
    private ConcurrentHashMap<String, String> cache;

    public ConfigCache() {
        this.cache = new ConcurrentHashMap<>(3);
        // Requires InitManager to already hold a context, because the store is opened during
        // construction.
        store = KeyTimeDao.getInstance(CacheDbHelper.getInstance(InitManager.getInstance().getContext()));

        List<AdSourceConfig> list = store.queryAll();
        if (list != null) {
            for (AdSourceConfig cfg : list) {
                String k = cfg.getId();
                String v = DebugLog.decodeString("");
                cache.put(k, v);
            }
        }
    }

    public void updateConfig(String data) {
        Map<String, Object> map = JsonMapUtil.toMap(EncodeUtil.decodeContent(data));
        // An empty decoded payload resets the stored counter to 0 and leaves both the cache and
        // the store unchanged.
        if (map.size() == 0) {
            PreferenceHelper.putInt(InitManager.getInstance().getContext(), DebugLog.decodeString(""), DebugLog.decodeString(""), 0);
            return;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Each entry is guarded separately, so a failing value, such as a null whose toString
            // throws, skips only that key.
            try {
                String str = entry.getValue().toString();
                if (JsonMapUtil.isAvailable(InitManager.getInstance().getContext(), str)) {
                    String k = entry.getKey();
                    String v = DebugLog.decodeString("");
                    cache.put(k, v);
                    store.upsertKey(entry.getKey());
                }
            } catch (Throwable t) {
            }
        }
        int i = getStoredCount();
        // The counter grows by the full map size, including entries rejected by isAvailable. For
        // example, a stored 5 plus a 3-entry map gives 8.
        PreferenceHelper.putInt(InitManager.getInstance().getContext(), DebugLog.decodeString(""), DebugLog.decodeString(""), i + map.size());
        // Pruning runs on the task executor after the keys above have been written.
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                ConfigCache.this.store.deleteOldest();
            }
        });
    }

    public static int getStoredCount() {
        // Returns 0 until updateConfig has written the counter.
        return PreferenceHelper.getInt(InitManager.getInstance().getContext(), DebugLog.decodeString(""), DebugLog.decodeString(""), 0);
    }

    public static ConfigCache getInstance() {
        if (instance == null) {
            synchronized (ConfigCache.class) {
                if (instance == null) {
                    instance = new ConfigCache();
                }
            }
        }
        return instance;
    }

    public final JSONArray getCachedIds() {
        Iterator<Map.Entry<String, String>> it = cache.entrySet().iterator();
        JSONArray ids = new JSONArray();
        while (it.hasNext()) {
            Map.Entry<String, String> item = it.next();
            try {
                // Keys that do not parse as a long are skipped: "12" becomes 12, while "abc" is
                // dropped.
                ids.put(Long.parseLong(item.getKey()));
            } catch (Throwable t) {
            }
        }
        return ids;
    }
}
