/*
 * Keeps bitmaps by string key in an access-ordered LinkedHashMap and tracks their total byte size.
 * Whenever a put pushes the total above maxSize, it evicts and recycles the least recently used
 * bitmaps. Every change to the map and to size happens under the instance lock. Null keys or
 * values are rejected with NullPointerException.
 */
package com.anythink.expressad.foundation.cache;

import decoder.StringDecoder2;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BitmapLruCache implements Cache {

    private final LinkedHashMap<String, Bitmap> map;
    private final int maxSize;
    /**
     * Sum of sizeOf over the bitmaps currently in map, in bytes; trimToSize treats a negative
     * total, or a nonzero total with an empty map, as broken accounting.
     */
    private int size;

    public BitmapLruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException(StringDecoder2.decodeString(""));
        }
        this.maxSize = maxSize;
        // The third argument true makes iteration follow access order, so each get moves its entry
        // to the end and the first entry is the least recently used.
        this.map = new LinkedHashMap<>(0, 0.75f, true);
    }

    @Override
    public final void remove(Object key) {
        String keyStr = (String) key;
        if (keyStr == null) {
            throw new NullPointerException(StringDecoder2.decodeString(""));
        }

        synchronized (this) {
            Bitmap previous = map.remove(keyStr);
            if (previous != null) {
                size -= sizeOf(previous);
            }
        }
    }

    @Override
    public final Object get(Object key) {
        return getBitmap((String) key);
    }

    /**
     * Removes the entry for {@code key} if it exists.
     */
    private void removeByKey(String key) {
        if (key == null) {
            throw new NullPointerException(StringDecoder2.decodeString(""));
        }
        synchronized (this) {
            Bitmap previous = map.remove(key);
            if (previous != null) {
                size -= sizeOf(previous);
            }
        }
    }

    @Override
    public final boolean put(Object key, Object value) {
        return putBitmap((String) key, (Bitmap) value);
    }

    @Override
    public final void clear() {
        trimToSize(-1); // -1 will evict 0-sized elements
    }

    private Bitmap getBitmap(String key) {
        if (key == null) {
            throw new NullPointerException(StringDecoder2.decodeString(""));
        }
        Bitmap mapValue;
        synchronized (this) {
            mapValue = map.get(key);
            // A recycled bitmap is reported as missing, but it stays in the map and still counts
            // toward size until it is evicted or removed.
            if (mapValue != null && mapValue.isRecycled()) {
                return null;
            }
            return mapValue;
        }
    }

    private boolean putBitmap(String key, Bitmap value) {
        if (key == null || value == null) {
            throw new NullPointerException(StringDecoder2.decodeString(""));
        }

        Bitmap previous;
        synchronized (this) {
            // Adding the new size first and subtracting any replaced bitmap keeps size right for
            // both new and existing keys; for example, 80,000 bytes held plus a 40,000-byte bitmap
            // gives 120,000, and with maxSize 100,000 the trim below evicts eldest entries until
            // the total is at most 100,000.
            size += sizeOf(value);
            previous = map.put(key, value);
            if (previous != null) {
                size -= sizeOf(previous);
            }
        }

        trimToSize(maxSize);
        return true;
    }

    /**
     * Remove and recycle the eldest entries until the total size of all entries is at most maxSize.
     */
    private void trimToSize(int maxSize) {
        // The lock is taken on each pass rather than around the loop, so size is re-read before
        // every eviction.
        while (true) {
            Map.Entry<String, Bitmap> toEvict;
            synchronized (this) {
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
                Bitmap value = toEvict.getValue();
                try {
                    // The size is read before the bitmap is removed and recycled, so the
                    // subtraction uses the evicted bitmap's own byte count.
                    int sizeOfKey = sizeOf(value);
                    map.remove(key).recycle();
                    size -= sizeOfKey;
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
     * Returns the size of the bitmap in bytes.
     */
    private static int sizeOf(Bitmap value) {
        // Bytes per row times row count; for example, 400 bytes per row and 100 rows give 40,000.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    public final synchronized String toString() {
        return String.format(StringDecoder2.decodeString(""),
                Integer.valueOf(maxSize));
    }
}
