/*
 * Keeps JSONObjects by string key in an access-ordered LinkedHashMap. Because sizeOf counts every
 * entry as 1, size equals the number of entries. When a put takes the count above 1000, trimToSize
 * drops least recently used entries until it is back at 1000. Changes to map and size happen under
 * the instance lock, and null keys or values throw NullPointerException.
 */
package com.anythink.expressad.foundation.cache;

import decoder.StringDecoder2;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class JsonLruCache implements Cache {

    private final LinkedHashMap<String, JSONObject> map;
    /**
     * Maximum size of this cache
     */
    private final int maxSize;
    /**
     * Current size
     */
    private int size;

    public JsonLruCache() {
        this.maxSize = 1000; // 设置size上限
        // Access order (third argument true) makes each get move the entry to the end, so the
        // first entry in iteration is the least recently used.
        this.map = new LinkedHashMap<>(0, 0.75f, true);
    }

    @Override
    public final void remove(Object key) {
        String keyStr = (String) key;
        if (keyStr == null) {
            throw new NullPointerException(StringDecoder2.decodeString(""));
        }

        synchronized (this) {
            Object previous = map.remove(keyStr);
            if (previous != null) {
                size -= sizeOf();
            }
        }
    }

    @Override
    public final Object get(Object key) {
        return getJson((String) key);
    }

    /**
     * Removes the entry for {@code key} if it exists.
     */
    private void removeByKey(String key) {
        if (key == null) {
            throw new NullPointerException(StringDecoder2.decodeString(""));
        }
        synchronized (this) {
            Object previous = map.remove(key);
            if (previous != null) {
                size -= sizeOf();
            }
        }
    }

    @Override
    public final boolean put(Object key, Object value) {
        return putJson((String) key, (JSONObject) value);
    }

    @Override
    public final void clear() {
        trimToSize(-1); // -1 will evict 0-sized elements
    }

    public final JSONObject getJson(String key) {
        if (key == null) {
            throw new NullPointerException(StringDecoder2.decodeString(""));
        }
        JSONObject mapValue;
        synchronized (this) {
            // This lookup also refreshes the entry's position in the access order.
            mapValue = map.get(key);
        }
        return mapValue;
    }

    public final boolean putJson(String key, JSONObject value) {
        if (key == null || value == null) {
            throw new NullPointerException(StringDecoder2.decodeString(""));
        }

        Object previous;
        synchronized (this) {
            // Counting up before put and down when a key is replaced leaves size unchanged on
            // replacement; with 1000 distinct keys held, a new key makes size 1001 and the trim
            // evicts one entry.
            size += sizeOf();
            previous = map.put(key, value);
            if (previous != null) {
                size -= sizeOf();
            }
        }

        trimToSize(maxSize);
        return true;
    }

    /**
     * Remove the eldest entries until the total size of all entries is at most maxSize.
     */
    private void trimToSize(int maxSize) {
        // The lock is taken on each pass rather than around the loop, so size is re-read before
        // every eviction.
        while (true) {
            Map.Entry<String, JSONObject> toEvict;
            synchronized (this) {
                // A negative count, or a nonzero count with an empty map, means size and map
                // disagree.
                if (size < 0 || (map.isEmpty() && size != 0)) {
                    throw new IllegalStateException(getClass().getName()
                            + StringDecoder2.decodeString(""));
                }

                if (size <= maxSize || map.isEmpty()) {
                    break;
                }

                toEvict = map.entrySet().iterator().next();
                if (toEvict == null) {
                    break;
                }

                String key = toEvict.getKey();
                toEvict.getValue();
                try {
                    map.remove(key);
                    size -= sizeOf();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public final Collection<String> keys() {
        synchronized (this) {
            return new HashSet<>(map.keySet());
        }
    }

    /**
     * Returns the size of one entry; every entry counts as 1.
     */
    private static int sizeOf() {
        return 1;
    }

    @Override
    public final synchronized String toString() {
        return String.format(StringDecoder2.decodeString(""),
                Integer.valueOf(maxSize));
    }
}
