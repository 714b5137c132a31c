/*
 * Fixed-capacity pool of reusable objects kept as a stack.
 */
package app.util4;

import static app.sync2.DebugLog.decodeString;

public class SimplePool<T> {

    public final Object[] pool;

    public int size;

    public SimplePool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            // Capacity must be at least 1.
            throw new IllegalArgumentException(decodeString(""));
        }
        this.pool = new Object[maxPoolSize];
    }

    @SuppressWarnings("unchecked")
    public T acquire() {
        // Takes the most recently released object and nulls its slot; returns null when the pool
        // is empty.
        if (size > 0) {
            final int lastPooledIndex = size - 1;
            T instance = (T) pool[lastPooledIndex];
            pool[lastPooledIndex] = null;
            size--;
            return instance;
        }
        return null;
    }

    public boolean release(T element) {
        // Identity scan: releasing an instance already in the pool throws instead of pooling it
        // twice.
        for (int i = 0; i < size; i++) {
            if (pool[i] == element) {
                throw new IllegalStateException(decodeString(""));
            }
        }
        if (size < pool.length) {
            pool[size] = element;
            size++;
            return true;
        }
        // A full pool rejects the element and returns false.
        return false;
    }
}
