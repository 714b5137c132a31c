/*
 * Bounded, access-ordered cache of CacheEntry values keyed by string, which evicts least recently
 * used entries first. Every entry weighs 1, so size tracks the number of mappings. put and clear
 * run evict, which trims from the head of the access-ordered LinkedHashMap. All map access is
 * synchronized on the instance.
 */
package com.anythink.expressad.cache;

import app.sync2.DebugLog;

import com.anythink.expressad.foundation.cache.Cache;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache2 implements Cache<String, CacheEntry> {

    /**
     * Access order is on, so get and put move a key to the tail, and the head is the least
     * recently used entry.
     */
    private final LinkedHashMap<String, CacheEntry> map;

    /** 大小. */
    private int size;

    /** 最大大小. */
    private final int capacity;

    /**
     * Constructor to preset capacity.
     *
     * @param cap 默认缓存大小
     */
    public LruCache2(final int cap) {
        // Capacity must be at least 1.
        if (cap <= 0) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
        this.capacity = cap;
        map = new LinkedHashMap<String, CacheEntry>(0, 0.75f, true);
    }

    /**
     * Weight of a single entry.
     *
     * @return always 1.
     */
    private static int getWeight() {
        return 1;
    }

    /**
     * @see Cache#remove(Object)
     */
    @Override
    public final void remove(final String key) {

        if (key == null) {
            throw new NullPointerException(DebugLog.decodeString(""));
        }
        synchronized (this) {
            // Size drops only when a mapping was actually removed, so removing a missing key
            // changes nothing.
            if (map.remove(key) != null) {
                size -= getWeight();
            }
        }
    }

    /**
     * @see Cache#get(Object)
     */
    @Override
    public final CacheEntry get(final String key) {

        CacheEntry result;

        if (key == null) {
            throw new NullPointerException(DebugLog.decodeString(""));
        }
        synchronized (this) {
            result = map.get(key);
            if (result == null) {

                return null;
            }
        }
        return result;
    }

    /**
     * @see Cache#clear()
     */
    @Override
    public final void clear() {
        // A limit of -1 cannot be met while entries remain, so every entry is evicted and the loop
        // ends once the map is empty.
        evict(-1);
    }

    /**
     * @see Cache#put(Object, Object)
     */
    @Override
    public final boolean put(final String key, final CacheEntry value) {

        CacheEntry previous;

        if ((key == null) || (value == null)) {
            throw new NullPointerException(DebugLog.decodeString(""));
        }
        synchronized (this) {
            // Size is raised first and lowered again on replacement, so overwriting a key leaves
            // it unchanged. With capacity 50, the 51st distinct key evicts the least recently used
            // entry.
            size += getWeight();
            previous = map.put(key, value);
            if (previous != null) {
                size -= getWeight();
            }
        }
        evict(capacity);

        return true;
    }

    /**
     * 缓存淘汰策略
     */
    private void evict(int capacity) {
        // The lock is taken for each removal rather than for the whole loop, so other threads may
        // interleave between evictions.
        while (true) {
            synchronized (this) {
                // A negative size, or a nonzero size with an empty map, means the counter has
                // drifted and raises IllegalStateException.
                if (size < 0 || (map.isEmpty() && size != 0)) {
                    throw new IllegalStateException(getClass().getName() + DebugLog.decodeString(""));
                }
                if (size <= capacity || map.isEmpty()) {
                    break;
                }
                Map.Entry<String, CacheEntry> entry = map.entrySet().iterator().next();
                if (entry == null) {
                    break;
                }
                String key = entry.getKey();
                CacheEntry cacheEntry = entry.getValue();
                try {
                    map.remove(key);
                    size -= getWeight();
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * @see Cache#keys()
     */
    @Override
    public final Collection<String> keys() {
        synchronized (this) {
            // Returns a snapshot HashSet, which is unordered and unaffected by later changes.
            return new HashSet<String>(map.keySet());
        }
    }

    @Override
    public synchronized String toString() {
        return String.format(DebugLog.decodeString(""), capacity);
    }
}
