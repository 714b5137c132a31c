package com.anythink.expressad.foundation.cache;

import decoder.StringDecoder2;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reference cache that additionally keeps strong references to its values up to a maximum total size.
 */
public abstract class SizeLimitedCache<K, V> extends BaseReferenceCache<K, V> {

    private static final int MAX_SIZE_BYTES = 16 * 1024 * 1024; // 16 Mb
    private static final int LIMIT_DISPLAY = 16;
    private final int maxSize;
    private final AtomicInteger currentSize;
    private final List<V> values;

    /**
     * Creates size-limited memory cache
     *
     * @param sizeLimit Maximum size for cache
     */
    private SizeLimitedCache(int sizeLimit) {
        values = Collections.synchronizedList(new LinkedList<V>());
        maxSize = sizeLimit;
        currentSize = new AtomicInteger();
        if (sizeLimit > MAX_SIZE_BYTES) {
            StringDecoder2.decodeString("");
            String.format(StringDecoder2.decodeString(""), LIMIT_DISPLAY);
        }
    }

    @Override
    public final boolean put(K key, V value) {
        boolean putSuccessfully = false;
        int valueSize = getItemSize();
        int sizeLimit = getMaxSize();
        int curCacheSize = currentSize.get();
        if (valueSize < sizeLimit) {
            while (curCacheSize + valueSize > sizeLimit) {
                V removedValue = removeOldest();
                if (values.remove(removedValue)) {
                    curCacheSize = currentSize.addAndGet(-getItemSize());
                }
            }
            values.add(value);
            currentSize.addAndGet(valueSize);

            putSuccessfully = true;
        }

        // Put value to reference cache
        super.put(key, value);
        return putSuccessfully;
    }

    @Override
    public final void clear() {
        values.clear();
        currentSize.set(0);
        super.clear();
    }

    @Override
    public final void remove(K key) {
        V value = super.get(key);

        if (value != null && values.remove(value)) {
            currentSize.addAndGet(-getItemSize());
        }
        super.remove(key);
    }

    /**
     * Returns maximum size of the cache
     */
    private int getMaxSize() {
        return maxSize;
    }

    /**
     * Returns size of value stored in the cache.
     */
    public abstract int getItemSize();

    /**
     * Returns the object that is to be removed due to the overflow of cache size
     */
    public abstract V removeOldest();
}
