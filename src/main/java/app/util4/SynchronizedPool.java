package app.util4;

/**
 * Wraps SimplePool acquire and release in synchronized blocks on one lock object, so concurrent
 * callers run them one at a time; capacity is 12.
 */
public final class SynchronizedPool<T> extends SimplePool<T> {
    public final Object lock;

    public SynchronizedPool() {
        super(12);
        lock = new Object();
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }

    @Override
    public boolean release(T element) {
        synchronized (lock) {
            return super.release(element);
        }
    }
}
