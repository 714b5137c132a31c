/*
 * Keeps one shared CacheManager that writes and reads key/value records through a RecordStore
 * built on CacheDbHelper, and keeps an integer flag per id in preferences through
 * PreferenceHelper. The store is opened in the constructor only if InitManager already holds a
 * context. Otherwise saveRecord, loadValue and the background task in cacheAsync each open it from
 * the caller's application context on first use, so callers need not order initialisation.
 * cacheAsync removes a record on the TaskExecutor and clears the matching preference flag on the
 * calling thread.
 */
package com.anythink.core.common.cache;

import decoder.StringDecoder2;

import android.content.Context;

import com.anythink.core.common.cache2.CacheDbHelper;
import com.anythink.core.common.cache2.RecordStore;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.stats.PreferenceHelper;
import com.anythink.core.common.task.TaskExecutor;
import com.applovin.exoplayer2.e.e.FNpy_2;

public class CacheManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile CacheManager instance = null;

    /**
     * Null until some context is available; whichever method first needs the store assigns it.
     */
    private RecordStore store;

    private CacheManager() {
        if (InitManager.getInstance().getContext() != null) {
            this.store = RecordStore.getInstance(CacheDbHelper.getInstance(InitManager.getInstance().getContext()));
        }
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Copies the four values into one CacheRequest and inserts it; the context is read only while
     * the store is still unopened.
     */
    public final void saveRecord(Context context, int type, String key, String value, String relKey) {
        if (store == null) {
            store = RecordStore.getInstance(CacheDbHelper.getInstance(context.getApplicationContext()));
        }
        CacheRequest request = new CacheRequest();
        request.setValue(value);
        request.setKey(key);
        request.setType(type);
        request.setRelKey(relKey);
        store.insert(request);
    }

    public final String loadValue(Context context, String type) {
        if (store == null) {
            store = RecordStore.getInstance(CacheDbHelper.getInstance(context.getApplicationContext()));
        }
        return store.query(type);
    }

    // Stores a flag for the given id in the preferences
    public static void showMessage(Context context, String orderID) {
        PreferenceHelper.putInt(context, StringDecoder2.decodeString(""), FNpy_2.ufoLg(orderID).append(StringDecoder2.decodeString("")).toString(), 1);
    }

    /**
     * Reads the flag with default 0, so an id never marked returns false and only a stored 1
     * counts. The preference key is built exactly as in showMessage, and the two must stay in
     * step.
     */
    public static boolean isMessageShown(Context context, String orderID) {
        return PreferenceHelper.getInt(context, StringDecoder2.decodeString(""), FNpy_2.ufoLg(orderID).append(StringDecoder2.decodeString("")).toString(), 0) == 1;
    }

    /**
     * The record removal runs later on the executor, but the flag removal below runs at once, so
     * the flag can be gone before the record is.
     */
    public final void cacheAsync(Context context, String extID) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                if (store == null) {
                    store = RecordStore.getInstance(CacheDbHelper.getInstance(context.getApplicationContext()));
                }
                store.remove(extID);
            }
        });
        PreferenceHelper.remove(context, StringDecoder2.decodeString(""), FNpy_2.ufoLg(extID).append(StringDecoder2.decodeString("")).toString());
    }
}
