package app.registry;

import app.sync2.DebugLog;
import records.AdRecord;

import app.ui.LogMessageBuilder;

import android.util.SparseArray;

import java.util.HashMap;

public final class KeyIndexRegistry {

    /**
     * Two-way map between {@link AdRecord} keys and
     * their integer indices.
     */
    public static HashMap<AdRecord, Integer> keyToId =
            new HashMap<>();
    static {
        keyToId.put(AdRecord.DEFAULT, 0);
        keyToId.put(AdRecord.PRIMARY, 1);
        keyToId.put(AdRecord.SECONDARY, 2);
    }
    public static SparseArray<AdRecord> idToKey =
            new SparseArray<>();
    static {
        for (AdRecord key : keyToId.keySet()) {
            int id = keyToId.get(key);
            idToKey.append(id, key);
        }
    }

    /**
     * Returns the index associated with the given
     * {@link AdRecord} key.
     */
    public static int getIndex(AdRecord key) {
        Integer id = keyToId.get(key);
        if (id == null) {
            throw new IllegalStateException(
                    DebugLog.decodeString("") + key);
        }
        return id;
    }

    /**
     * Returns the {@link AdRecord} key with the
     * given integer index.
     */
    public static AdRecord getKey(int id) {
        AdRecord key = idToKey.get(id);
        if (key == null) {
            throw new IllegalArgumentException(LogMessageBuilder.appendInt("", new StringBuilder(), id));
        }
        return key;
    }

}
